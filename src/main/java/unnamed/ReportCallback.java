package unnamed;

/**
 * Something told about the upload of queued reports.
 */
public interface ReportCallback {
}
