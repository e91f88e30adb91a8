/*
 * Dispatches on the type fixed at construction: view clicks edit the activity's shared editSpec
 * and refresh it through updateControls, adding applyTextureTransform when the geometry changes,
 * or open a dialog or another screen. Dialog clicks either apply a filter picked from the list
 * (type 1) or cancel a save (type 11). save() turns the spec into a SpeedEditPlan and a configured
 * SpeedEditTask, pauses the preview, and shows a progress dialog whose cancel button is a type-11
 * instance of this class. The static ReverseEditVideoActivity.sharedTask links the two: it blocks
 * a second save and lets the cancel button reach the task.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;

/**
 * The buttons of the edit screen, by type: 0 movie sound on/off, 1 filter list, 2 rotate, 3 flip
 * horizontally, 4 back, 5 flip vertically, 6 save, 7 watermark (pro offer), 8 speed editor,
 * 9 music. As a dialog listener, type 1 takes the filter picked in the list and type 11 cancels
 * the running save.
 */
public final class EditVideoClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final ReverseEditVideoActivity activity;
    public final int type;

    public EditVideoClickListener(ReverseEditVideoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        EditSpec spec = activity.editSpec;
        switch (type) {
            case 0:
                spec.movieAudioEnabled = !spec.movieAudioEnabled;
                activity.updateControls();
                return;
            case 1: {
                FilterListAdapter adapter = new FilterListAdapter(activity);
                // A null filter counts as NONE; its ordinal is the preselected row, so the
                // adapter's row order has to match FilterType.values(), which
                // onClick(DialogInterface, int) indexes by row.
                FilterType current = spec.filter != null ? spec.filter : FilterType.NONE;
                adapter.selectedPosition = current.ordinal();
                // Passing this sends the row pick back to this same type-1 listener's dialog
                // onClick.
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(adapter, current.ordinal(), this)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            case 2:
                // Cycles through 0, 90, 180 and 270; e.g. 270 + 90 = 360, and 360 % 360 wraps back
                // to 0.
                spec.angle = (spec.angle + 90) % 360;
                activity.updateControls();
                activity.applyTextureTransform();
                return;
            case 3:
                spec.flipHorizontal = !spec.flipHorizontal;
                activity.updateControls();
                activity.applyTextureTransform();
                return;
            case 4:
                activity.finish();
                return;
            case 5:
                spec.flipVertical = !spec.flipVertical;
                activity.updateControls();
                activity.applyTextureTransform();
                return;
            case 6:
                save();
                return;
            case 7:
                activity.openProDialog(false, null);
                return;
            case 8: {
                // Without a video Uri there is nothing to pass to the speed editor.
                if (activity.videoUri == null) {
                    return;
                }
                Intent intent = new Intent(activity, ReverseSpeedEditorActivity.class);
                intent.putExtra("videoUri", activity.videoUri);
                // duration is in seconds and the extra is in milliseconds; e.g. 12.5 s becomes
                // 12500.
                intent.putExtra("durationMs", (long) (activity.duration * 1000.0F));
                activity.startActivity(intent);
                return;
            }
            // Reached by type 9 and by any type not handled above.
            default: {
                // The dialog is built on the first click and reused for later ones.
                if (activity.editDialog == null) {
                    activity.editDialog = new EpidemicMusicDialog(activity,
                            ((ReverseApp2) activity.getApplication()).getAuthManager(), new DelegateHolder(activity, 0));
                }
                activity.editDialog.show();
                return;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only save() creates a type-11 instance, as the progress dialog's cancel button.
        if (type == 11) {
            // The progress dialog's cancel button stops the running save.
            SpeedEditTask task = ReverseEditVideoActivity.sharedTask;
            if (task != null) {
                task.cancel(true);
                ReverseEditVideoActivity.sharedTask = null;
            }
            // Drops the activity's reference to the progress dialog.
            activity.progressDialog = null;
            return;
        }
        // which is the picked row, read as a FilterType ordinal.
        FilterType filter = FilterType.values()[which];
        // A locked pick shows a toast and leaves the list open with the spec unchanged.
        if (!FilterListAdapter.isAvailable(activity, filter)) {
            Toast.makeText(activity, R.string.filter_locked, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.editSpec.filter = filter;
        activity.updateControls();
        // The list closes only after an available filter has been applied.
        dialog.dismiss();
    }

    /**
     * Renders the cut at the chosen speed, with the chosen crop, rotation, flips, filter and
     * compression, the movie's sound when it is on and the music, into the gallery. The task
     * outlives the screen in ReverseEditVideoActivity.sharedTask.
     */
    public final void save() {
        // Does nothing when there is no file, the duration is not positive, or a save is already
        // running.
        if (activity.videoPath == null || activity.duration <= 0.0F || ReverseEditVideoActivity.sharedTask != null) {
            return;
        }
        EditSpec spec = activity.editSpec;
        float duration = activity.duration;
        // Plan positions are fractions of the whole video; e.g. a start at 3 s of a 12 s video
        // gives 0.25, at the speed factor the speed bar selects.
        SpeedEditPlan plan = new SpeedEditPlan().add(spec.startTime / duration, EditSpec.SPEEDS[spec.speedIndex]);
        // E.g. an end of 9 s in a 12 s video gives 0.75.
        plan.end = spec.getEndTime(duration) / duration;
        // The movie's sound goes in only when the file has an audio track and sound is switched
        // on.
        boolean withAudio = activity.hasAudioTrack && spec.movieAudioEnabled;
        SpeedEditTask task = new SpeedEditTask(activity, activity.videoPath, plan, duration, withAudio);
        task.useWatermark = activity.shouldShowWatermark();
        int[] size = activity.getDisplaySize();
        task.videoFilter = spec.getVideoFilter(size[0], size[1]);
        task.videoBitrate = spec.getVideoBitrate(activity.originalBitrate);
        task.musicFile = spec.musicEntry != null ? spec.musicEntry.file : null;
        task.listener = new MultiRoleListener(activity, 0);
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
            activity.updatePlayOverlay();
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // Back cannot close the dialog, so its cancel button is the only way to stop the save from
        // here.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new EditVideoClickListener(activity, 11));
        activity.progressDialog = dialog;
        dialog.show();
        // The task is stored before it starts, so both the guard above and the cancel button can
        // see it.
        ReverseEditVideoActivity.sharedTask = task;
        task.execute();
    }
}
