package unnamed;

import android.os.Bundle;

/**
 * Hands one event, by name, to an analytics sink; posted to the main thread.
 */
public final class Event implements Runnable {
    public final EventSink sink;
    public final String name;

    public Event(EventSink sink, String name) {
        this.sink = sink;
        this.name = name;
    }

    @Override
    public void run() {
        if (this.sink != null) {
            this.sink.logEvent("app", this.name, new Bundle());
        }
    }
}
