/*
 * Handles the voice player screen's buttons, with actionId choosing the action: play the original
 * recording, play the reversed one and log an event, share a recording, ask before deleting, or
 * close the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVoicePlayerActivity;

import java.io.File;

public final class VoiceActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ReverseVoicePlayerActivity activity;

    public VoiceActionClickListener(ReverseVoicePlayerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Playback is skipped silently when the file is missing, so pressing play before a
                // recording exists does nothing.
                if (activity.recordingFile.exists()) {
                    activity.voicePlayer.play(activity.recordingFile);
                    return;
                }
                return;
            }
            case 1: {
                if (activity.reversedFile.exists()) {
                    activity.voicePlayer.play(activity.reversedFile);
                    // The event is logged only after a reversed file has actually started playing.
                    ReverseApp2 app = (ReverseApp2) activity.getApplication();
                    app.logEvent(null, "voice_play_reversed");
                    return;
                }
                return;
            }
            case 2: {
                // Playback is stopped before sharing. Only reversedFile is null-checked;
                // recordingFile is passed on unchecked whenever no reversed file exists.
                activity.voicePlayer.stop();
                File reversedFile = activity.reversedFile;
                File fileToPlay = activity.recordingFile;
                // Prefer the reversed recording when it exists.
                if (reversedFile != null && reversedFile.exists()) {
                    fileToPlay = activity.reversedFile;
                }
                RecordingActions.shareRecording(activity, fileToPlay);
                return;
            }
            case 3: {
                // Deleting happens only through the dialog's positive button, whose handler
                // receives the activity and confirmDialogId; cancel just closes the dialog.
                int confirmDialogId = ReverseVoicePlayerActivity.confirmDialogId;
                new AlertDialog.Builder(activity).setMessage(R.string.voice_delete_confirm).setPositiveButton(R.string.voice_delete, new DialogClickHandler(activity, confirmDialogId)).setNegativeButton(android.R.string.cancel, null).show();
                return;
            }
            default: {
                // Any other actionId, including a negative one, closes the activity.
                activity.finish();
            }
        }
    }
}
