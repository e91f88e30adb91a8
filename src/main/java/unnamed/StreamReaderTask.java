/*
 * Queue task that drops a stream's incoming data and cancels the stream. read skips byteCount
 * bytes from the source, sends a reset with CANCEL for streamId, then removes the id from the
 * connection's pendingStreams. read returns -1 both when it finishes and when it catches an
 * IOException.
 */
package unnamed;

import java.io.IOException;

public final class StreamReaderTask extends QueueTask {
    public final StreamConnection connection;
    public final int streamId;
    public final BufferSource source;
    public final int byteCount;

    public StreamReaderTask(String name, StreamConnection connection, int streamId, BufferSource source, int byteCount, boolean inFinished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long read() {
        try {
            StreamObserver observer = connection.observer;
            BufferSource buffer = this.source;
            int count = this.byteCount;
            // getClass() acts as a null check: a null observer throws NullPointerException before
            // any bytes are skipped, and it is rethrown because it is not an IOException.
            observer.getClass();
            buffer.skip(count);
            connection.writer.resetStream(streamId, NativeAdCore.CANCEL);
            // pendingStreams is changed here while holding the connection's monitor.
            synchronized (connection) {
                connection.pendingStreams.remove(streamId);
            }
            return -1L;
        } catch (Exception e) {
            // Only I/O failures are swallowed here
            if (!(e instanceof IOException)) {
                throw e;
            }
            return -1L;
        }
    }
}
