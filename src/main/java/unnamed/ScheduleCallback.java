package unnamed;

/**
 * Told when an event has been scheduled, or why it could not be (null when it was).
 */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
