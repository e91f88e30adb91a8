package unnamed;

/**
 * The crash report controller a crash-time task works with.
 */
public final class CrashTaskContext {
    public final CrashReportController controller;

    public CrashTaskContext(CrashReportController controller) {
        this.controller = controller;
    }
}
