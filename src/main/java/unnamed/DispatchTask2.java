/*
 * A single Runnable that performs one of several deferred calls, chosen by the integer it fixed at
 * construction. The cases are an event service call, finishing the video editor setup once a video
 * has been probed, persisting a non-fatal report event, and forwarding an ad listener callback.
 * The target, argument and extra fields are untyped and are cast in run according to it, so each
 * caller must pass the types that case expects, or run throws ClassCastException. Any value of it
 * outside 0 to 7 falls through to the default ad call.
 */
package unnamed;

import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.exoplayer2.Player;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;

import java.io.File;
import java.util.Map;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the case in run. The video constructor fixes it at 1, and the other two constructors
     * take it from the caller.
     */
    public final int it;
    /**
     * The receiver of the call: the event service, the editor activity, the reporting coordinator
     * or an ad listener, depending on it.
     */
    public final Object target;
    /**
     * In case 1 this is the temporary-file marker, in case 2 the high-priority flag, and in the ad
     * cases it is passed as the first argument to the static helper.
     */
    public final boolean flag;
    public final Object argument;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.it) {
            case 0:
                EventServiceImpl.a((EventServiceImpl) this.target, (String) this.argument, (Map) this.extra, this.flag);
                return;
            case 1:
                ReverseEditVideoActivity reverseEditVideoActivity = (ReverseEditVideoActivity) this.target;
                boolean temporary = this.flag;
                String str = (String) this.argument;
                VideoInfo videoInfo = (VideoInfo) this.extra;
                // If the activity was destroyed before this task ran, nothing is set up and the
                // task just returns.
                if (!reverseEditVideoActivity.destroyed) {
                    reverseEditVideoActivity.isTemporaryFile = temporary;
                    // A missing path or info, or a duration that is absent or not positive, counts
                    // as a load failure: an error toast is shown and the editor closes. A positive
                    // duration also matters below, where 0.5 is divided by it.
                    if (str == null || videoInfo == null || ((Float) videoInfo.duration) == null || ((Float) videoInfo.duration).floatValue() <= 0.0f) {
                        Toast.makeText(reverseEditVideoActivity, R.string.speed_editor_load_error, Toast.LENGTH_LONG).show();
                        reverseEditVideoActivity.finish();
                        return;
                    }
                    reverseEditVideoActivity.videoPath = str;
                    reverseEditVideoActivity.duration = ((Float) videoInfo.duration).floatValue();
                    reverseEditVideoActivity.hasAudioTrack = videoInfo.hasAudio;
                    // The bitrate is computed from the file path and the duration just stored, so
                    // the duration must be assigned first.
                    reverseEditVideoActivity.originalBitrate = MediaUtils.computeBitrate(str, reverseEditVideoActivity.duration);
                    // When the probe reports no size, videoWidth and videoHeight keep whatever
                    // values they already had.
                    if (((Point) videoInfo.size) != null) {
                        // A rotation of 90 or 270 degrees swaps width and height.
                        boolean rotated = Math.abs(videoInfo.rotation) % 180 == 90;
                        // For example, a 1920x1080 frame with rotation 90 or -270 gives width 1080
                        // and height 1920, while rotation 180 keeps 1920x1080.
                        reverseEditVideoActivity.videoWidth = rotated ? ((Point) videoInfo.size).y : ((Point) videoInfo.size).x;
                        reverseEditVideoActivity.videoHeight = rotated ? ((Point) videoInfo.size).x : ((Point) videoInfo.size).y;
                    }

                    // The range bar spans the whole video, from 0 to the duration, and is stored
                    // in adHelper, which the following lines configure.
                    reverseEditVideoActivity.adHelper = new RangeSeekBar(Float.valueOf(0.0f), Float.valueOf(reverseEditVideoActivity.duration), reverseEditVideoActivity);
                    reverseEditVideoActivity.adHelper.setNotifyWhileDragging(true);
                    // The minimum gap between the handles is 0.5 of the duration's units,
                    // expressed as a fraction of the range and capped at 1. A 10-unit video gets
                    // 0.05, and a 0.25-unit video would get 2, which is capped to 1.
                    reverseEditVideoActivity.adHelper.setNormalizedMinDifference(Math.min(1.0f, 0.5f / reverseEditVideoActivity.duration));
                    reverseEditVideoActivity.adHelper.setSelectedMinValue(reverseEditVideoActivity.editSpec.startTime);
                    // The handles start at the saved edit range, and the end is resolved against
                    // the loaded duration.
                    reverseEditVideoActivity.adHelper.setSelectedMaxValue(reverseEditVideoActivity.editSpec.getEndTime(reverseEditVideoActivity.duration));

                    reverseEditVideoActivity.adHelper.setOnRangeSeekBarChangeListener(new ExtractCallback(reverseEditVideoActivity, 27));
                    // The layout-change listener is attached only on API level 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        reverseEditVideoActivity.adHelper.addOnLayoutChangeListener(new LayoutChangeHandler());
                    }
                    ((ViewGroup) reverseEditVideoActivity.findViewById(R.id.edit_video_range_container)).addView(reverseEditVideoActivity.adHelper, new FrameLayout.LayoutParams(-1, -1));
                    RendererConfig renderers = new RendererConfig(reverseEditVideoActivity);
                    renderers.enabled = true;
                    ExoPlayerBuilder playerBuilder = new ExoPlayerBuilder(reverseEditVideoActivity, renderers);
                    // The builder is checked as not yet built, then marked as built, before the
                    // player is created from it.
                    PrefsHelper.checkState(!playerBuilder.buildCalled);
                    playerBuilder.buildCalled = true;
                    reverseEditVideoActivity.player = new VideoPlayer(playerBuilder);
                    reverseEditVideoActivity.player.setVideoTextureView(reverseEditVideoActivity.videoTexture);
                    reverseEditVideoActivity.player.addListener(new VideoSizeListener(reverseEditVideoActivity));
                    // The media item is built from the local file path saved above.
                    reverseEditVideoActivity.player.setMediaItem(MediaItemHelper.fromUri(Uri.fromFile(new File(reverseEditVideoActivity.videoPath))));

                    // Playback loops over the whole item.
                    reverseEditVideoActivity.player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    VideoPlayer speedPlayer = reverseEditVideoActivity.player;
                    Object defaultSpeed = PlaybackSpeed.DEFAULT;
                    EditSpec editSpec = reverseEditVideoActivity.editSpec;
                    // The playback speed is the SPEED_VALUES entry at the edit spec's speed index.
                    speedPlayer.setPlaybackParameters(new PlaybackSpeed(EditSpec.SPEED_VALUES[editSpec.speedIndex]));
                    reverseEditVideoActivity.player.prepare();
                    // prepare is called before the seek. The start time is multiplied by 1000 for
                    // the seek position, so a start of 2.5 seeks to 2500.
                    reverseEditVideoActivity.player.seekWithCommand(5, (long) (reverseEditVideoActivity.editSpec.startTime * 1000.0f));
                    reverseEditVideoActivity.player.setPlayWhenReady(true);
                    // Posting hideRunnable to the main handler queues it to run later, rather than
                    // running it inside this task.
                    reverseEditVideoActivity.mainHandler.post(reverseEditVideoActivity.hideRunnable);

                    // The overlay and controls are refreshed only after the player exists and is
                    // prepared, and then the load event is logged.
                    reverseEditVideoActivity.updatePlayOverlay();
                    reverseEditVideoActivity.updateControls();
                    ((AppContext) reverseEditVideoActivity.getApplication()).logEvent(null, "edit_video_loaded");
                    return;
                }
                return;
            case 2:
                ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
                ReportEvent event = (ReportEvent) this.argument;
                EventRecord record = (EventRecord) this.extra;
                boolean highPriority = this.flag;
                // The debug line is written only when the FirebaseCrashlytics tag allows debug
                // level (3); persistence happens either way.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                ((ReportPersistence) coordinator.persistence).persistEvent(event, record.sessionId, highPriority);
                return;
            case 3:
                // Cases 3 to 7 each pass the flag, the listener and two payload objects to a
                // different static ad helper; the payload types differ per case.
                com.applovin.impl.x2.H(this.flag, (MaxAdExpirationListener) this.target, (MaxAd) this.argument, (MaxAd) this.extra);
                return;
            case 4:
                com.applovin.impl.x2.d(this.flag, (MaxRewardedAdListener) this.target, (MaxAd) this.argument, (MaxReward) this.extra);
                return;
            case 5:
                com.applovin.impl.x2.J(this.flag, (MaxNativeAdListener) this.target, (String) this.argument, (MaxError) this.extra);
                return;
            case 6:
                com.applovin.impl.x2.G(this.flag, (MaxAdListener) this.target, (MaxAd) this.argument, (MaxError) this.extra);
                return;
            case 7:
                com.applovin.impl.x2.K(this.flag, (MaxNativeAdListener) this.target, (MaxNativeAdView) this.argument, (MaxAd) this.extra);
                return;
            default:
                // Every unknown selector, not only 8, ends here, with the argument cast to a
                // String and extra to a MaxError.
                com.applovin.impl.x2.p(this.flag, (MaxAdListener) this.target, (String) this.argument, (MaxError) this.extra);
                return;
        }
    }

    /**
     * The video-loaded task always uses case 1 and carries the temporary-file flag, the path and
     * the probe info.
     */
    public DispatchTask2(ReverseEditVideoActivity reverseEditVideoActivity, boolean temporary, String str, VideoInfo videoInfo) {
        this.it = 1;
        this.target = reverseEditVideoActivity;
        this.flag = temporary;
        this.argument = str;
        this.extra = videoInfo;
    }

    /**
     * General form with the flag after the payload; the caller chooses the case.
     */
    public DispatchTask2(Object target, Object argument, Object extra, boolean flag, int it) {
        this.it = it;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Stores the same fields as the other general constructor, but takes the flag first.
     */
    public DispatchTask2(boolean flag, Object target, Object argument, Object extra, int it) {
        this.it = it;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
