package unnamed;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/**
 * Records each state of the split-install sessions started by a CopyVideoTask, by session id.
 */
public final class InstallStateListener implements SplitInstallStateUpdatedListener {
    public final CopyVideoTask task;

    public InstallStateListener(CopyVideoTask task) {
        this.task = task;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        task.sessionStates.put(state.sessionId(), state);
    }
}
