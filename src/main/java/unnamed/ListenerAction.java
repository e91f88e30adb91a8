package unnamed;

import android.view.View;
import android.widget.Toast;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVoiceActivity;

/**
 * A step of the voice recorder reported to its screen on the UI thread. Kind 6: the recording
 * failed and left no file; the screen leaves the recording state and says so.
 */
public final class ListenerAction implements Runnable {
    public final MultiRoleListener listener;
    public final int kind;

    public ListenerAction(MultiRoleListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ReverseVoiceActivity activity = (ReverseVoiceActivity) listener.target;
                activity.recordingIndicator.setVisibility(View.GONE);
                activity.setRecordingState(false);
                activity.updateViews();
                Toast.makeText(activity, R.string.voice_recording_error, Toast.LENGTH_LONG).show();
                return;
            }
            default:
                Logger3.warn("ListenerAction", "Unknown recorder action " + kind);
        }
    }
}
