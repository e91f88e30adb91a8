package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * Wraps another Source. timeout() and close() go straight to the delegate; read stays
 * overridable.
 */
public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // requests the caller's byteCount from the delegate
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final String toString() {
        // e.g. "MySource(" + delegate + ")" using the runtime subclass name.
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
