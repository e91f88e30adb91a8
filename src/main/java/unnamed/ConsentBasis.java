/*
 * Four constants naming a basis for consent, each with a flexible variant.
 */
package unnamed;

public enum ConsentBasis {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST
}
