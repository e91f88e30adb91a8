package unnamed;

/**
 * Why a tracking report failed; DEFAULT when it did not. TrackingReport.buildErrorDetail gives
 * the detail line for each kind.
 */
public enum ReportErrorKind {
    DEFAULT,
    FALLBACK_USED,
    URL_MISMATCH,
    TIMEOUT,
    NO_NETWORK,
    INVALID_RESPONSE,
    NOT_INITIALIZED,
    UNKNOWN
}
