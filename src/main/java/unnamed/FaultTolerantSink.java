/*
 * Wraps a sink so that the first IOException from write, flush or close goes to the error handler
 * and sets the failed flag. After that, close and flush do nothing, and write only skips the given
 * bytes from the source buffer. Callers can therefore keep writing without seeing further
 * exceptions.
 */
package unnamed;

import java.io.IOException;

public final class FaultTolerantSink extends ForwardingSink {

    public final ViewFunctionBase errorHandler;
    public boolean failed;

    public FaultTolerantSink(Sink delegate, ViewFunctionBase errorHandler) {
        super(delegate);
        this.errorHandler = errorHandler;
    }

    @Override
    public final void close() {

        if (failed) {
            return;
        }

        try {
            // lets the checked IOException be caught around a call that does not declare it
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            failed = true;
            errorHandler.invoke(e);
        }
    }

    @Override
    public final void flush() {

        if (failed) return;

        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            failed = true;
            errorHandler.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) {

        if (failed) {
            // Skipping consumes the bytes, so the source buffer drains as if they had been
            // written.
            source.skip(byteCount);
            return;
        }

        try {
            if (false) {
                throw (IOException) null;
            }
            delegate.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.errorHandler.invoke(e);
        }
    }
}
