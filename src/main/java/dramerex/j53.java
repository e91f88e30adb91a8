package dramerex;

/**
 * The formats of ads the SDK loads.
 */
public enum j53 {
    BANNER,
    APP_OPEN,
    INTERSTITIAL,
    REWARDED_INTERSTITIAL,
    REWARDED,
    NATIVE_CUSTOM,
    NATIVE,
    AD_MANAGER_BANNER,
    UNKNOWN
}
