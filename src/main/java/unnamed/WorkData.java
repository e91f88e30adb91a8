package unnamed;

/**
 * Constants of the work input/output data.
 */
public final class WorkData {
    public static final String TAG = "WM-Data";

    private WorkData() {
    }
}
