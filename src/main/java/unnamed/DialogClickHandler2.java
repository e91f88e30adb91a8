/*
 * Dialog click listener whose constructor fixes the action, the context (cast to the activity that
 * action needs) and a payload (cast to that action's argument). Mode 0 opens an app named by the
 * string tag, 1 deletes a file by path and refreshes the gallery, 2 reads the checked list item
 * and hands the prepared music to a callback, 3 cancels a speed edit task and its progress dialog,
 * 4 deletes a voice file and picks a new current file if needed. Any other mode offers a rewarded
 * ad that unlocks a file. Mode and types must match, or a cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ListView;

import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;
import com.mobile.bizo.reverse.ReverseVoiceActivity;
import com.mobile.bizo.reverse.UsersContentActivity;
import com.mobile.bizo.videolibrary.GalleryActivity;

import java.io.File;

// The mode selects which dialog action runs on click.
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;
    public final Object payload;

    public DialogClickHandler2(AppLibraryActivity activity, Object tag, int mode) {
        this.mode = mode;
        this.context = activity;
        this.payload = tag;
    }

    /**
     * The manager argument is not kept; this constructor fixes mode 2 with the callback as
     * payload.
     */
    public DialogClickHandler2(MusicListManager manager, MusicSelectionCallback callback, Context ctx) {
        this.mode = 2;
        this.payload = callback;
        this.context = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int m = this.mode;
        Context ctx = this.context;
        Object tag = this.payload;

        if (m == 0) {
            ((AppLibraryActivity) ctx).openApp((String) tag, false, null);
            return;
        }

        if (m == 1) {
            File f = new File((String) tag);
            // The result of delete is ignored, so the gallery refreshes even when nothing was
            // removed.
            f.delete();
            ((GalleryActivity) ctx).refreshGallery();
            return;
        }

        if (m == 2) {
            MusicSelectionCallback callback = (MusicSelectionCallback) tag;
            ListView listView = ((AlertDialog) dialog).getListView();
            MusicEntry picked = null;
            // If the checked position does not index an item, the exception is logged and picked
            // stays null, and that null is still passed to prepareMusic and the callback.
            try {
                picked = (MusicEntry) listView.getItemAtPosition(listView.getCheckedItemPosition());
            } catch (IndexOutOfBoundsException ex) {
                Log.e("MusicListManager", "music entry position out of bounds", ex);
            }
            callback.onMusicSelected(MusicListManager.prepareMusic(ctx, picked));
            callback.onSelectionDone();
            return;
        }

        if (m == 3) {
            Activity activity = (ReverseSpeedEditorActivity) ctx;
            SpeedEditTask pendingTask = ReverseSpeedEditorActivity.speedEditTask;
            ((AppContext) activity.getApplication()).logEvent("speed_editor_cancelled", ((ReverseSpeedEditorActivity) ctx).getEventParams());
            SpeedEditTask task = (SpeedEditTask) tag;
            // The listener is cleared before cancelling, and the static task reference is dropped
            // afterwards, so the activity no longer holds or hears from this task.
            task.listener = null;
            task.cancel(true);
            ReverseSpeedEditorActivity.speedEditTask = null;
            ReverseSpeedEditorActivity ea = (ReverseSpeedEditorActivity) ctx;
            Dialog progress = ea.progressDialog;
            if (progress != null) {
                try {
                    progress.dismiss();
                } catch (Throwable t) {
                    // dismiss failures are ignored
                }
                ea.progressDialog = null;
            }
            return;
        }

        if (m == 4) {
            ReverseVoiceActivity wrapper = (ReverseVoiceActivity) ctx;
            wrapper.audioPlayer.stop();
            File toDelete = (File) tag;
            ListUtils2.delete(toDelete);
            // Only when the deleted file was the current one does the activity switch to a default
            // file; the list is refreshed in both cases.
            if (toDelete.equals(wrapper.currentFile)) {
                wrapper.currentFile = wrapper.pickDefaultFile();
                wrapper.updateCurrentFile();
            }
            wrapper.refreshList();
            return;
        }

        UsersContentActivity ucActivity = (UsersContentActivity) ctx;
        String fileName = (String) tag;
        UnlockAdListener listener = new UnlockAdListener(ucActivity, ucActivity.getApplicationContext(), fileName);
        AppContext appCtx = (AppContext) ucActivity.getApplication();
        // With lazy loading the ad is fetched on demand behind a progress indicator; otherwise the
        // already held rewarded ads are passed as an array.
        if (appCtx.isRewardedLazyLoad()) {
            ucActivity.showProgress();
            ucActivity.loadAndShowAd(listener, ucActivity.rewardedAds);
        } else {
            Preconditions2.showAd(listener, (AdController[]) ucActivity.rewardedAds.toArray(new TimedAd[0]));
        }
    }
}
