package unnamed;

/**
 * The stages of a tracking report, in order. TrackingReport stamps the times of STARTED, SENT and
 * REPORTED, and logs the report once it reaches REPORTED, REPORTED_RAW or FAILED.
 */
public enum ReportState {
    CREATED,
    STARTED,
    SENT,
    REPORTED,
    REPORTED_RAW,
    FAILED
}
