package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Holds a value for its kind. Kind 3: value is a CancellableContinuation, resumed with the task's
 * result when the task completes (with its exception, or cancelled).
 */
public final class ContinuationResumer implements OnCompleteListener {
    public final Object value;
    public final int kind;

    public ContinuationResumer(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        CancellableContinuation continuation = (CancellableContinuation) value;
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
