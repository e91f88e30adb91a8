/*
 * Ad listener with two modes, set by its constructor. Mode 0 unlocks a named example in
 * UsersContentActivity when the ad closes; mode 1 serves a VideoEditor copy task. In mode 1,
 * loading or dismissing the ad calls resetAdState, which clears the task deadline and the editor's
 * in-progress flag, then resumes pending work on the UI thread. The activity and payload fields
 * are cast according to mode, so the mode and the constructor must stay matched.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Toast;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.UsersContentActivity;
import com.mobile.bizo.videolibrary.BaseMusicActivity;
import com.mobile.bizo.videolibrary.VideoEditor;

public final class UnlockAdListener extends AdsAnalyticsListener {

    public final int mode;

    public final BaseMusicActivity activity;

    /**
     * Holds a CopyVideoTask in mode 1 and an example name String in mode 0.
     */
    public final Object payload;

    public UnlockAdListener(VideoEditor videoEditor, Context context, CopyVideoTask task) {
        super(context, "menu");
        this.mode = 1;
        this.activity = videoEditor;
        this.payload = task;
    }

    public UnlockAdListener(UsersContentActivity activity, Context context, String exampleName) {
        super(context, "example");
        this.mode = 0;
        this.activity = activity;
        this.payload = exampleName;
    }

    @Override
    public void onAdLoaded(AdController adController) {

        switch (this.mode){
            case 1:
                // State is reset before the superclass sees the load.
                resetAdState();
                super.onAdLoaded(adController);
                return;

            case 0:
            default:
                super.onAdLoaded(adController);
                return;
        }
    }

    @Override
    public void onAdDismissed(AdController adController) {

        // Only mode 1 reacts to a dismissal, and neither mode calls the superclass here.
        switch (this.mode){
            case 1:
                resetAdState();
                return;

            case 0:
            default:
                return;
        }
    }

    @Override
    public void onAdOpened(AdController adController) {

        switch (this.mode){
            case 1:
                ((VideoEditor)this.activity).getLogger().log("VideoEditor.copyVideo onAdOpened from manager=" + adController + " extends " + adController.getClass().getSuperclass());
                super.onAdOpened(adController);
                return;

            case 0:
            default:
                super.onAdOpened(adController);
                return;
        }
    }

    /**
     * Assumes mode 1; otherwise the payload and activity casts throw.
     */
    public void resetAdState() {

        ((CopyVideoTask)this.payload).deadline.set(0L);
        VideoEditor editor = (VideoEditor)this.activity;

        // The flag is cleared and the pending state is read under adLock so that both stay
        // consistent across threads. A pending result is resumed with runnable 0; otherwise a
        // pending finish is resumed with runnable 1. If neither is pending, nothing is posted.
        synchronized(editor.adLock) {

            editor.adInProgress = false;
            if (editor.pendingResult != null) {
                editor.runOnUiThread(new UnlockRunnable(this, 0));

            } else if(editor.pendingFinish){
                editor.runOnUiThread(new UnlockRunnable(this, 1));
            }
        }
    }

    @Override
    public void onAdClosed(AdController adController) {

        switch (this.mode){
            case 0:
                UsersContentActivity activity = (UsersContentActivity) this.activity;
                String exampleName = (String)this.payload;

                // The key is exampleUnlocked_ plus the name, for example exampleUnlocked_intro.
                // commit writes synchronously while the PreferencesUtils class lock is held.
                synchronized(PreferencesUtils.class) {
                    activity.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("exampleUnlocked_" + exampleName, true).commit();
                }
                Toast.makeText(activity.getApplicationContext(), R.string.example_unlocked, Toast.LENGTH_SHORT).show();
                AbsListView listView = (AbsListView) activity.findViewById(R.id.gridView);
                if (listView != null) {
                    listView.invalidateViews();
                }
                return;
            default:
                super.onAdClosed(adController);
                return;
        }
    }
}
