package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

/**
 * What the pro dialog's layout loading runs in: the dialog's context and a coroutine scope whose
 * work runs on the main thread, after the current message (so the stub layout shows first).
 */
public final class ProDialogState {

    public final Context context;
    public final CoroutineScope scope;

    public ProDialogState(Context context) {
        this.context = context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        this.scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(mainExecutor));
    }
}
