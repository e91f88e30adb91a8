/*
 * Lists three SDK targets as enum constants.
 */
package unnamed;

public enum SdkTarget {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI,

}
