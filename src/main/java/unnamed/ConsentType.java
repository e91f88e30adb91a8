/*
 * Four consent categories; their declaration order fixes each one's ordinal.
 */
package unnamed;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    ConsentType() {
    }
}
