package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A countdown of a given duration (ms; -1 for none). tickRunnable runs when the time left is up;
 * pausing keeps the time left, resuming waits for what was left.
 */
public class CountdownView extends View {
    public final TickRunnable tickRunnable = new TickRunnable(this);
    public int duration = -1;
    public long startedAt;
    public long pausedAt;
    public long remainingMs;

    public CountdownView(Context context) {
        super(context);
    }

    public int getDuration() {
        return duration;
    }
}
