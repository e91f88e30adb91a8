/*
 * Executor that posts each runnable to the wrapped Handler, so tasks run on that handler's thread
 * in posting order. The type field is stored, but execute never reads it.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
