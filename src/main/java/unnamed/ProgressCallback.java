package unnamed;

/**
 * Receives the progress of a running ffmpeg command: the output time ffmpeg reports on its
 * "time=" status lines, in milliseconds, handed on to the listener.
 */
public final class ProgressCallback {

    public interface Listener {
        void onProgress(float timeMillis);
    }

    public final Listener listener;

    public ProgressCallback(Listener listener) {
        this.listener = listener;
    }

    public void onProgress(float timeMillis) {
        if (listener != null) {
            listener.onProgress(timeMillis);
        }
    }
}
