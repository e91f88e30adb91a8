package unnamed;

/**
 * A listener whose job is chosen by kind; delegate is what it reports to. Kind 9 hands the
 * progress of a FrameDumper batch to the dumper's callback, as time reached in the dumper's
 * whole slice (the batches dumped before plus the time of this one).
 */
public final class ListenerHub implements ProgressCallback.Listener {
    public final Object delegate;
    public final int kind;

    public ListenerHub(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onProgress(float timeMillis) {
        if (kind != 9) {
            return;
        }
        FrameDumper dumper = (FrameDumper) delegate;
        if (dumper.callback != null) {
            dumper.callback.onProgress(dumper.dumpedDuration * 1000.0f + timeMillis);
        }
    }
}
