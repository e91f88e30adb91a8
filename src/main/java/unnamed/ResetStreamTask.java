/*
 * Task that writes a frame carrying a stream id and an error code through the connection's writer.
 * Any IOException from the write is passed to the connection.
 */
package unnamed;

import java.io.IOException;

public final class ResetStreamTask extends Task {

    public final Connection connection;
    public final int streamId;
    public final int errorCode;

    public ResetStreamTask(String tag, Connection connection, int streamId, int errorCode) {
        super(tag, true);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long runOnce() {
        Connection connection = this.connection;

        int streamId = this.streamId;
        int errorCode = this.errorCode;
        try {
            connection.writer.writeFrame(true, streamId, errorCode);
        } catch (IOException e) {
            connection.handleError(e);
        }
        // The same -1 result is returned whether the write succeeded or failed.
        return -1L;
    }
}
