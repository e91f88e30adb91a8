package unnamed;

/**
 * Delivers an audio event on the renderer's event thread. Kind 6 is an audio sink error, given to
 * the listener in the dispatcher's second as {@code onError(dispatcher, error)}.
 */
public final class AudioEventTask implements Runnable {
    public final ExecutorHolder dispatcher;
    public final Object value;
    public final int kind;

    public AudioEventTask(ExecutorHolder dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = dispatcher.second;
        if (kind == 6 && listener instanceof ErrorCallback) {
            ((ErrorCallback) listener).onError(dispatcher, (Exception) value);
        }
    }
}
