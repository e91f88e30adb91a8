package unnamed;

/**
 * Told when the report server refuses the uploads (HTTP 403).
 */
public interface ReportListener {
    void onForbidden();
}
