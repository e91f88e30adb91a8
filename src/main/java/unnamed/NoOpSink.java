/*
 * Event sink that ignores attach, record and update calls and always reports time 0.
 */
package unnamed;

public final class NoOpSink extends EventSink {
    @Override
    public final long currentTime() {
        return 0L;
    }

    @Override
    public final void attach(SinkOwner owner) {
    }

    @Override
    public final void record(long time, SinkEvent event, InsetsPadding insetsPadding) {
    }

    @Override
    public final void update(long time, SinkUpdate update) {
    }
}
