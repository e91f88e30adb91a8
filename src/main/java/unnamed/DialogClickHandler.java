/*
 * Handles a dialog button click with one of several behaviours, chosen by the action code fixed at
 * construction. Each case casts the stored target to the type that code expects, so a mismatched
 * pair throws ClassCastException only when the click happens. Codes 0, 1, 4 and 8 run a stored
 * task, and 2, 3 and 7 act on a frame chooser. Code 5 saves a mail-dialog hide flag, 6 previews
 * the checked music entry, 9 opens a pro dialog, 10 tears down a voice player and 11 confirms a
 * video edit. Any other code deletes the video shown by a VideoPlayer target.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.mobile.bizo.mail.MailActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseFrameChooser;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;
import com.mobile.bizo.reverse.ReverseVoicePlayerActivity;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.VideoEditor;
import com.mobile.bizo.videolibrary.VideoPlayer;

import java.io.File;
import java.io.IOException;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public DialogClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (action) {
            case 0 :
                ((ActionTask) target).run();
                break;
            case 1 :
                ((DialogTask) target).run();
                break;
            case 2 :
                ((FrameChooser) ((DelegateHolder) target).target).onFrameDialogConfirmed();
                break;
            case 3 :
                // Finishes the chooser only when it exists and is not already finishing.
                if (((FrameChooser) ((DelegateHolder) target).target) != null && !((FrameChooser) ((DelegateHolder) target).target).isFinishing()) {
                    ((FrameChooser) ((DelegateHolder) target).target).finish();
                }
                break;
            case 4 :
                ((DeferredTask) target).run();
                break;
            case 5 :
                MailActivity mailActivity = (MailActivity) target;
                int dialogMode = MailActivity.dialogMode;
                // Mode 0 is MODE_PRIVATE, and apply writes the flag to disk asynchronously without
                // blocking the click.
                SharedPreferences.Editor edit = mailActivity.getSharedPreferences("mail_preferences", 0).edit();
                edit.putBoolean("mail_dialog_hide", true);
                edit.apply();
                break;
            case 6 :
                // The entry to act on is whichever row is currently checked in the dialog's list.
                ListView listView = ((AlertDialog) dialogInterface).getListView();
                boolean played = true;
                MusicEntry mi = (MusicEntry) listView.getItemAtPosition(listView.getCheckedItemPosition());
                // Choosing no music only stops a preview player that already exists; if none
                // exists, nothing happens.
                if (mi instanceof NoMusicEntry) {
                    MusicPreviewPlayer musicListManager = MusicListManager.instance;
                    if (musicListManager != null) {
                        musicListManager.stopPlayback();
                        break;
                    }
                } else {
                    try {
                        // The shared preview player is created lazily on first use and reused by
                        // later clicks.
                        if (MusicListManager.instance == null) {
                            MusicPreviewPlayer musicListManager2 = new MusicPreviewPlayer();
                            musicListManager2.mediaPlayer = new MediaPlayer();
                            MusicListManager.instance = musicListManager2;
                        }
                        played = MusicListManager.instance.play(mi);
                    } catch (IOException e) {
                        Log.e("MusicListManager", "music play has failed with exception: ", e);
                        played = false;
                    }
                    // A false result or an IOException from play both show an error toast, using
                    // the target as the Context.
                    if (!played) {
                        Toast.makeText((Context) target, R.string.options_music_play_error, Toast.LENGTH_SHORT).show();
                    }
                    // Records the outcome on the entry, so a failed play leaves it marked as not
                    // playing.
                    mi.playing = played;
                    break;
                }
                break;
            case 7 :
                FrameChooser chooser = (ReverseFrameChooser) ((TokenCallback) target).chooser;
                String[] entries = ReverseFrameChooser.entryKeys;
                chooser.onFrameDialogConfirmed();
                break;
            case 8 :
                ((BackgroundTask) target).run();
                break;
            case 9 :
                ReverseSpeedEditorActivity speedEditor = ((SpeedEditorTask) target).activity;
                SpeedEditorConfig speedConfig = ReverseSpeedEditorActivity.speedConfig;
                ((ReverseApp2) speedEditor.getApplication()).logEvent(null, "opened_prodialog_speededitor_noad");
                speedEditor.handleProDialog(true, null);
                break;
            case 10 :
                ((ReverseVoicePlayerActivity) target).voicePlayer.stop();
                ListUtils2.releaseAll(((ReverseVoicePlayerActivity) target).voiceResources);
                ((ReverseVoicePlayerActivity) target).finish();
                break;
            case 11 :
                ((VideoEditor) target).onEditorDialogConfirmed();
                break;
            default:
                // Releases the playback controller before the file is touched, then tries a direct
                // file delete on the path resolved from the video URI.
                if (((VideoPlayer) target).playbackController != null) {
                    ((VideoPlayer) target).playbackController.release();
                }
                boolean deleted = false;
                try {
                    String path = StorageDirs.resolvePath((Context) target, ((VideoPlayer) target).videoUri);
                    if (!TextUtils.isEmpty(path)) {
                        deleted = new File(path).delete();
                        if (deleted) {
                            try {
                                // Rescans the deleted path so the media index drops it; scan
                                // errors are swallowed because the file is already gone.
                                MediaScannerConnection.scanFile((Context) target, new String[]{path}, new String[]{"video/*"}, null);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // If the file delete failed or no path resolved, falls back to the content
                // resolver, which counts only exactly one removed row as success.
                if (!deleted) {
                    try {
                        // A RuntimeException here closes the player and shows a long no-access
                        // toast instead of propagating.
                        if (((VideoPlayer) target).getContentResolver().delete(((VideoPlayer) target).videoUri, null, null) == 1) {
                            deleted = true;
                        }
                    } catch (RuntimeException e) {
                        ((VideoPlayer) target).finish();
                        Toast.makeText(((VideoPlayer) target).getApplicationContext(), R.string.player_delete_no_access, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // After a deletion it logs, notifies the video callbacks, removes the separate
                // videoPath file if one is set, and closes. If nothing was deleted, the player
                // stays open with no message.
                if (deleted) {
                    ((VideoPlayer) target).logger().log("VideoPlayer videoDeleted, uri=" + ((VideoPlayer) target).videoUri);
                    ((VideoPlayer) target).videoCallbacks.notifyDeleted();
                    if (!TextUtils.isEmpty(((VideoPlayer) target).videoPath)) {
                        new File(((VideoPlayer) target).videoPath).delete();
                    }
                    ((VideoPlayer) target).finish();
                    return;
                }
                return;
        }
    }

    public final int action;

    public final Object target;
}
