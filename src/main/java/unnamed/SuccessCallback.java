package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Type 13: keeps the id of the split-install session a CopyVideoTask started.
 */
public final class SuccessCallback implements OnSuccessListener<Integer> {
    public final CopyVideoTask task;
    public final int type;

    public SuccessCallback(CopyVideoTask task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void onSuccess(Integer sessionId) {
        task.sessionId = sessionId;
    }
}
