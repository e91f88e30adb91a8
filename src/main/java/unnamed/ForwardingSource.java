package unnamed;

import java.io.IOException;

/**
 * Wraps another ByteSource. timeout() and close() go straight to the delegate; read stays
 * overridable.
 */
public abstract class ForwardingSource implements ByteSource {
    public final ByteSource delegate;

    public ForwardingSource(ByteSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        // always requests a fixed 8192-byte chunk from the delegate
        return this.delegate.read(sink, 8192L);
    }

    @Override
    public final IoTimeout timeout() {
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
