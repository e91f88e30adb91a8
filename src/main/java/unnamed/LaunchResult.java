package unnamed;

/**
 * How the consent flow at launch ended, as far as ads are concerned.
 */
public enum LaunchResult {
    ADS_ALLOWED,
    ADS_STILL_BLOCKED,
    FLOW_FAILED_OR_TIMED_OUT
}
