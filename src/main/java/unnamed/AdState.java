package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad-quality SDK's session: where its analytics go (sink) and the events it has dispatched. No
 * ad-quality service runs here, so dispatched events are only kept, in order.
 */
public final class AdState {
    public EventSink sink;
    public final List<Object[]> dispatched = new ArrayList<>();

    /** Records the event name, its data and the optional callback and extra it came with. */
    public synchronized void dispatch(String name, JSONObject data, Object callback, Object extra) {
        this.dispatched.add(new Object[]{name, data, callback, extra});
    }
}
