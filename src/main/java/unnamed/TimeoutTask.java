package unnamed;

/**
 * Ends the watchdog's session when it has seen no event in time.
 */
public final class TimeoutTask implements Runnable {
    public final SessionWatchdog watchdog;

    public TimeoutTask(SessionWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void run() {
        watchdog.finish(true);
    }
}
