package unnamed;

/**
 * Runs when a countdown's time is up: nothing is left, and the view is redrawn.
 */
public final class TickRunnable implements Runnable {
    public final CountdownView view;

    public TickRunnable(CountdownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.remainingMs = 0L;
        view.invalidate();
    }
}
