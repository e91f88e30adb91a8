package unnamed;

import java.util.ArrayList;

/**
 * A running task and the success and failure callbacks added to it, in the order added.
 */
public final class TaskHandle {
    public final ArrayList callbacks = new ArrayList();

    public void addCallbacks(Object onSuccess, Object onFailure) {
        callbacks.add(new Object[]{onSuccess, onFailure});
    }
}
