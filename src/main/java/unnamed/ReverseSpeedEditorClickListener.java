/*
 * One click listener serves several buttons of ReverseSpeedEditorActivity, and the action code
 * given at construction picks the behavior. Code 0 offers watermark removal in exchange for
 * watching an ad, 1 closes the screen, 2 toggles preview playback, 3 splits the speed segments at
 * the playhead, 4 resets them, and any other code runs the save flow. Each branch reads and
 * updates the activity's fields directly, then asks the activity to refresh its controls, labels
 * and timeline.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackParameters;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;

public final class ReverseSpeedEditorClickListener implements View.OnClickListener {
    public final int action;
    public final ReverseSpeedEditorActivity activity;

    public ReverseSpeedEditorClickListener(ReverseSpeedEditorActivity reverseSpeedEditorActivity, int i) {
        this.action = i;
        this.activity = reverseSpeedEditorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ReverseSpeedEditorActivity reverseSpeedEditorActivity = this.activity;
        switch (i) {
            case 0:
                ((ReverseApp2) reverseSpeedEditorActivity.getApplication()).logEvent(null, "opened_prodialog_speededitor");
                // The ad-watch button gets AdWatchListener variant 1; cancel only dismisses the
                // dialog.
                new AlertDialog.Builder(reverseSpeedEditorActivity).setTitle(R.string.chooser_watermark_remove).setMessage(R.string.chooser_watermark_ad_msg).setPositiveButton(R.string.chooser_watermark_ad_watch, new AdWatchListener(reverseSpeedEditorActivity, 1)).setNegativeButton(android.R.string.cancel, null).show();
                return;
            case 1:
                reverseSpeedEditorActivity.finish();
                return;
            case 2:
                PreviewPlayer player = reverseSpeedEditorActivity.player;
                if (player != null) {
                    player.setPlaying(!player.isPlaying());
                    reverseSpeedEditorActivity.updatePlayButton();
                    return;
                }
                return;
            case 3:
                PreviewPlayer player2 = reverseSpeedEditorActivity.player;
                // The playhead is taken as a fraction of the clip: position in ms over duration in
                // seconds times 1000, so 4500 ms in a 10 s clip gives 0.45. Without a player, or
                // with zero duration, the split falls at the middle, 0.5.
                float currentPosition = (player2 != null && reverseSpeedEditorActivity.durationSec > 0.0f) ? player2.getCurrentPosition() / (reverseSpeedEditorActivity.durationSec * 1000.0f) : 0.5f;
                int splitIndex = reverseSpeedEditorActivity.speedSegments.split(currentPosition, reverseSpeedEditorActivity.durationSec);
                // A negative index means split refused the cut; a toast tells the user and no view
                // is touched.
                if (splitIndex < 0) {
                    Toast.makeText(reverseSpeedEditorActivity, R.string.speed_editor_split_rejected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timeline is re-bound to the changed segments and selects the returned
                // segment before the dependent controls and speed changes are rebuilt.
                reverseSpeedEditorActivity.timelineView.setModel(reverseSpeedEditorActivity.speedSegments, reverseSpeedEditorActivity.durationSec);
                reverseSpeedEditorActivity.timelineView.setSelectedIndex(splitIndex);
                reverseSpeedEditorActivity.refreshSegmentControls();
                reverseSpeedEditorActivity.updateSpeedLabel();
                reverseSpeedEditorActivity.rebuildSpeedChanges();
                return;
            case 4:
                reverseSpeedEditorActivity.speedSegments.reset();
                reverseSpeedEditorActivity.timelineView.setModel(reverseSpeedEditorActivity.speedSegments, reverseSpeedEditorActivity.durationSec);
                reverseSpeedEditorActivity.timelineView.setSelectedIndex(0);
                PreviewPlayer player3 = reverseSpeedEditorActivity.player;
                if (player3 != null) {
                    // Preview speed goes back to 1.0 to match the reset segments.
                    player3.setPlaybackSpeed(new PlaybackParameters(1.0f));
                }
                reverseSpeedEditorActivity.currentSegmentIndex = -1;
                reverseSpeedEditorActivity.refreshSegmentControls();
                reverseSpeedEditorActivity.updateSpeedLabel();
                reverseSpeedEditorActivity.rebuildSpeedChanges();
                reverseSpeedEditorActivity.refreshTimeline();
                return;
            default:
                ReverseSpeedEditorActivity reverseSpeedEditorActivity2 = this.activity;
                // Saving needs a loaded video with a positive duration; otherwise the click is
                // ignored.
                if (reverseSpeedEditorActivity2.videoFile == null || reverseSpeedEditorActivity2.durationSec <= 0.0f) {
                    return;
                }
                // When every segment is at normal speed the save is refused, with a toast and a
                // logged event.
                if (reverseSpeedEditorActivity2.speedSegments.isAllNormal()) {
                    ((ReverseApp2) reverseSpeedEditorActivity2.getApplication()).logEvent(null, "speed_editor_save_rejected_unity");
                    Toast.makeText(reverseSpeedEditorActivity2, R.string.speed_editor_all_normal, Toast.LENGTH_LONG).show();
                    return;
                }
                // While the static speedEditTask is set, the click does nothing.
                if (ReverseSpeedEditorActivity.speedEditTask == null) {
                    // The gate applies only while the reverse_speed_save_pro_gate_enabled setting
                    // is true, with TRUE passed as its default.
                    if (MiscUtils.getBooleanConfig(reverseSpeedEditorActivity2, "reverse_speed_save_pro_gate_enabled", Boolean.TRUE)) {
                        if (!AppUtils.isFullVersion(reverseSpeedEditorActivity2) && !reverseSpeedEditorActivity2.saveUnlocked) {
                            // speedChanges is rebuilt first so the gate applies only when there
                            // are speed changes; with none, control falls through to startSave.
                            reverseSpeedEditorActivity2.rebuildSpeedChanges();
                            if (!reverseSpeedEditorActivity2.speedChanges.isEmpty()) {
                                PreviewPlayer player4 = reverseSpeedEditorActivity2.player;
                                if (player4 != null) {
                                    player4.setPlaying(false);
                                }
                                reverseSpeedEditorActivity2.updatePlayButton();
                                // Debug builds log a separate event and show a plain dialog whose
                                // ad button uses AdWatchListener variant 0. Other builds show
                                // ProOfferDialog with variant 2 and a go-pro button.
                                if (((ReverseApp2) reverseSpeedEditorActivity2.getApplication()).isDebugBuild()) {
                                    ((ReverseApp2) reverseSpeedEditorActivity2.getApplication()).logEvent(null, "speed_editor_save_gate_no_billing");
                                    new AlertDialog.Builder(reverseSpeedEditorActivity2).setTitle(R.string.speed_editor_pro_title).setPositiveButton(R.string.speed_editor_pro_watch_ad, new AdWatchListener(reverseSpeedEditorActivity2, 0)).setNegativeButton(android.R.string.cancel, null).show();
                                    return;
                                }
                                ((ReverseApp2) reverseSpeedEditorActivity2.getApplication()).logEvent(null, "speed_editor_save_gate_shown");
                                new ProOfferDialog(reverseSpeedEditorActivity2, new AdWatchListener(reverseSpeedEditorActivity2, 2), R.string.speed_editor_pro_title, R.string.speed_editor_pro_message, R.string.speed_editor_pro_watch_ad, R.string.go_pro).show();
                                return;
                            }
                        }
                    }
                    // Reached by full-version users, by unlocked saves, when the gate is off, or
                    // when there are no speed changes.
                    reverseSpeedEditorActivity2.startSave();
                    return;
                }
                return;
        }
    }
}
