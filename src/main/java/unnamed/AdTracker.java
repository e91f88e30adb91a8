package unnamed;

/**
 * Kind 9 trims a stack trace from the middle: a trace longer than 1024 frames keeps its first 512
 * and its last 512 frames.
 */
public final class AdTracker implements StackTraceFilter {
    public static final int MAX_FRAMES = 1024;
    public final int kind;

    public AdTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= MAX_FRAMES) {
            return stackTrace;
        }
        int head = MAX_FRAMES / 2;
        int tail = MAX_FRAMES - head;
        StackTraceElement[] trimmed = new StackTraceElement[MAX_FRAMES];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
