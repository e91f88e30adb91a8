/*
 * Closeable with two modes chosen by the constructor. Mode 1 starts a HandlerThread, keeps a
 * Handler on its looper and holds the output stream as target. close posts an IndexedRunnable to
 * that handler and joins the thread. Mode 0 keeps an ArrayDeque of Closeables with a
 * SuppressingHandler as target. close empties the deque front to back and rethrows the first
 * failure, with later failures added as suppressed.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.logging.Level;

public final class RtspMessageSender implements Closeable {
    /**
     * One shared handler, used as the target of every mode-0 instance.
     */
    public static final SuppressingHandler DEFAULT_WRAPPER = new SuppressingHandler(15);
    public final int mode;
    public final Object resource;
    public final Object target;
    /**
     * Holds the Handler in mode 1. In mode 0, close reads it as an already pending Throwable; when
     * it is non-null, failures are attached to it and close throws nothing.
     */
    public Object state;

    public RtspMessageSender(RtspMessageChannel channel, OutputStream outputStream) {
        mode = 1;
        this.target = outputStream;
        // The thread is started at once. HandlerThread.getLooper waits until the thread's looper
        // exists, so the Handler is ready when the constructor returns.
        resource = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
        ((Thread) resource).start();
        state = new Handler(((HandlerThread) resource).getLooper());
    }

    public RtspMessageSender() {
        mode = 0;
        resource = new ArrayDeque<>(4);
        target = DEFAULT_WRAPPER;
    }

    // Mode 0 closes the queued resources and keeps the first failure; mode 1 stops the sender thread
    @Override
    public final void close() throws IOException {
        int mode = this.mode;
        Object resource = this.resource;
        switch (mode) {
            case 0: {
                ArrayDeque stack = (ArrayDeque) resource;
                Throwable thrown = (Throwable) this.state;
                while (!stack.isEmpty()) {
                    // Closing goes from the front of the deque, and every element is closed even
                    // after earlier failures.
                    Closeable closeable = (Closeable) stack.removeFirst();
                    try {
                        closeable.close();
                    } catch (Throwable e) {
                        if (thrown == null) {
                            thrown = e;
                            continue;
                        }
                        ((SuppressingHandler) this.target).getClass();
                        // A failure identical to the one kept is skipped, because a throwable
                        // cannot be added as suppressed to itself.
                        if (thrown == e) {
                            continue;
                        }
                        try {
                            thrown.addSuppressed(e);
                        } catch (Throwable suppressFailure) {
                            // If adding the suppressed failure itself throws, the failure is
                            // logged as a warning instead.
                            CloserLog.LOGGER.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, e);
                        }
                    }
                }
                // Throws only when close found the first failure itself. IOException,
                // RuntimeException and Error are rethrown as they are, and any other throwable
                // goes to ThrowableUtils.propagate.
                if ((Throwable) this.state == null && thrown != null) {
                    Object marker = ThrowableChecks.INSTANCE;
                    if (IOException.class.isInstance(thrown)) {
                        throw IOException.class.cast(thrown);
                    }
                    if (thrown instanceof RuntimeException) {
                        throw (RuntimeException) thrown;
                    }
                    if (thrown instanceof Error) {
                        throw (Error) thrown;
                    }
                    ThrowableUtils.propagate(thrown);
                }
                return;
            }
            default: {
                Handler handler = (Handler) this.state;
                Thread thread = (HandlerThread) resource;
                Objects.requireNonNull(thread);
                // The runnable runs on the sender thread. join then blocks the caller until that
                // thread ends.
                handler.post(new IndexedRunnable(thread, 26));
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    // If the caller is interrupted while waiting, the sender thread is interrupted
                    // and close returns without waiting further.
                    thread.interrupt();
                }
                return;
            }
        }
    }
}
