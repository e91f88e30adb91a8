package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A buffered stream that can be pointed at a new target once closed, so one buffer serves
 * successive writes of a file.
 */
public final class ReusableOutputStream extends BufferedOutputStream {
    private boolean closed;

    public ReusableOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Flushes and closes the target. The first failure is thrown after both steps were tried.
     */
    @Override
    public void close() throws IOException {
        closed = true;
        IOException thrown = null;
        try {
            flush();
        } catch (IOException e) {
            thrown = e;
        }
        try {
            out.close();
        } catch (IOException e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        if (thrown != null) {
            throw thrown;
        }
    }

    /** Writes to {@code out} from now on, with an empty buffer. Only allowed after close. */
    public void reset(OutputStream out) {
        if (!closed) {
            throw new IllegalStateException("The stream is still open");
        }
        this.out = out;
        this.count = 0;
        this.closed = false;
    }
}
