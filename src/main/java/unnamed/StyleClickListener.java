package unnamed;

import android.view.View;

import com.mobile.bizo.common.AppLibraryActivity;

/**
 * Type 5: the music list's "choose" button opens the system picker for an audio file; the
 * result comes back to the activity with request code 9291.
 */
public final class StyleClickListener implements View.OnClickListener {
    public final int type;
    public final MusicListManager manager;
    public final AppLibraryActivity activity;

    public StyleClickListener(int type, MusicListManager manager, AppLibraryActivity activity) {
        this.type = type;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MusicPreviewPlayer player = MusicListManager.instance;
        if (player != null) {
            player.stopPlayback();
        }
        new BackgroundTask(9291, 3, activity).run();
    }
}
