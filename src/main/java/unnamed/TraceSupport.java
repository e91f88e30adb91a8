package unnamed;

/**
 * Whether trace sections are recorded (the API level that has them).
 */
public final class TraceSupport {
    public static final int level = 18;

    private TraceSupport() {
    }
}
