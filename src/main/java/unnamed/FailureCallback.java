package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Type 12: keeps the error of a split install a CopyVideoTask started, which ends its wait.
 */
public final class FailureCallback implements OnFailureListener {
    public final CopyVideoTask task;
    public final int type;

    public FailureCallback(CopyVideoTask task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void onFailure(Exception error) {
        task.installError = error;
    }
}
