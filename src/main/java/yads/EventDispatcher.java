package yads;

/**
 * Receives the two kinds of events that TaskRunnable hands on from a background task: a timed
 * event (a time in ms and a kind) and a count event (a count and a time in ms).
 */
public interface EventDispatcher {
    void onTimedEvent(long timeMs, int kind);

    void onCountEvent(int count, long timeMs);
}
