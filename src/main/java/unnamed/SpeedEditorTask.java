/*
 * Runnable whose step selects one of four jobs for the speed editor activity. Step 0 shows a
 * dialog when an ad is unavailable, and step 1 continues after an ad. Step 2 drives the playhead
 * and playback speed on a 50 ms loop. Any other step prepares the source video, finds its duration
 * and hands the result to the UI thread. Every step reads and writes the activity's fields
 * directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.PlaybackParams;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;

import java.io.File;

public final class SpeedEditorTask implements Runnable {

    public final ReverseSpeedEditorActivity activity;

    public SpeedEditorTask(ReverseSpeedEditorActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    public final int step;

    @Override
    public final void run() {
        int step = this.step;
        switch (step) {
            case 0:
                // No dialog is shown when the activity has asked to suppress it or is already
                // finishing.
                if (activity.suppressAdDialog || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                                .setTitle(R.string.speed_editor_ad_unavailable_title)
                                .setMessage(R.string.speed_editor_ad_unavailable_message)
                                .setPositiveButton(R.string.go_pro, new DialogClickHandler(this, 9))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                break;
            case 1:
                activity.continueAfterAd();
                break;
            case 2:
                if (activity.player != null && !(activity.durationSec <= 0)) {
                    // Progress is the position in ms divided by the duration in ms, clamped to
                    // 0..1. For example, 4500 ms into a 9 s video gives 0.5.
                    float progress = (float)activity.player.getCurrentPosition() / (activity.durationSec * 1000f);
                    progress = Math.max(0, Math.min(1f, progress));
                    activity.timelineView.setPlayheadPosition(progress);
                    int ssegIndex = activity.speedSegments.indexAt(progress);
                    // Speed is changed only when the playhead enters a different segment, not on
                    // every tick.
                    if (ssegIndex != activity.currentSegmentIndex) {
                        activity.currentSegmentIndex = ssegIndex;
                        activity.player.setPlaybackParams(new PlaybackParams().setSpeed(activity.speedSegments.get(activity.currentSegmentIndex).speed));
                    }
                }
                // Reposts itself whether or not a player exists, so the loop keeps running until
                // it is removed from the handler.
                activity.handler.postDelayed(this, 50);
                break;
            default:
                File targetFile = new File(StorageUtils.getWorkDir(activity), "speedEditSrc.mp4");
                String videoPath = ReverseSpeedEditorActivity.prepareSource(activity, activity.sourceUri, targetFile);
                // usingLocalCopy is true only when prepareSource returned the path of the work-dir
                // copy. Any other path, or null, sets it false.
                if (videoPath != null && videoPath.equals(targetFile.getAbsolutePath())) {
                    activity.usingLocalCopy = true;
                } else {
                    activity.usingLocalCopy = false;
                }
                Float durationSec = null;
                boolean containsAudio = false;
                if (videoPath != null) {
                    FFmpegResult ffmpegResult = FfmpegManager.getMediaInfo(activity, videoPath);
                    ValueHolder vhd = null;
                    if (ffmpegResult.result == ResultCode.SUCCESS) {
                        vhd = ffmpegResult.data;
                    }
                    if (vhd != null) {
                        durationSec = (Float) vhd.duration;
                        containsAudio = vhd.hasAudio;
                    }
                    // Duration is taken from FFmpeg info when that call succeeds, then from the
                    // durationMs intent extra, then from the file's metadata. A null or
                    // non-positive value falls through to the next source.
                    if (durationSec == null || durationSec <= 0) {
                        // Try to get duration from activity intent parameters
                        Intent intent = activity.getIntent();
                        long durationMs = intent.getLongExtra("durationMs", 0);
                        if (durationMs <= 0) {
                            // Try to get duration directly using MediaMetadataRetriever
                            long retrievedMs = 0L;
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(videoPath);
                                String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // A missing duration string makes parseLong throw, which is
                                // caught, leaving retrievedMs at 0.
                                retrievedMs = Long.parseLong(durationStr);
                            } catch (Exception ex) {
                                // ignore
                            } finally {
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (Exception ex) {
                                    // ignore
                                }
                            }
                            durationMs = retrievedMs;
                        }
                        // If every source fails, the result is 0.0 rather than null; otherwise
                        // 2500 ms becomes 2.5 s. A null videoPath skips all of this, so
                        // durationSec stays null and containsAudio stays false.
                        durationSec = durationMs / 1000f;
                    }
                }
                // The results are handed to the UI thread through SourceLoadedTask.
                activity.runOnUiThread(new SourceLoadedTask(this, videoPath, durationSec, containsAudio));
                break;
        }
    }
}
