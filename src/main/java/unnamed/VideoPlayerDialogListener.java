/*
 * Dialog click handler for the video player, with id choosing the action. Id 0 records in usage
 * preferences that the YouTube info dialog has been shown and starts uploadToYoutube. Any other id
 * marks the current video as shared and hides the share button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.mobile.bizo.reverse.ReverseVideoPlayer;

public final class VideoPlayerDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ReverseVideoPlayer player;

    public VideoPlayerDialogListener(ReverseVideoPlayer player, int id) {
        this.id = id;
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.id) {
            case 0: {
                // commit writes synchronously, so the flag is stored before the upload starts.
                AppUtils.getUsagePreferences(this.player.getApplicationContext()).edit().putBoolean("youtubeInfoDialogShowed", true).commit();
                int i = ReverseVideoPlayer.DEFAULT_STATE;
                this.player.uploadToYoutube();
                break;
            }
            default: {
                Context applicationContext = this.player.getApplicationContext();
                int i = ReverseVideoPlayer.DEFAULT_STATE;
                String videoFileName = this.player.currentVideo.toString();
                // The key includes the video's string form, for example "youtubeShared_a.mp4", so
                // each video keeps its own shared flag.
                AppUtils.getUsagePreferences(applicationContext).edit().putBoolean("youtubeShared_" + videoFileName, true).commit();
                // GONE also removes the button's space from the layout, not just its drawing.
                this.player.youtubeShareButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
