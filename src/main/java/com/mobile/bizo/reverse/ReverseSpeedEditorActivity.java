package com.mobile.bizo.reverse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.videolibrary.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.DialogClickHandler2;
import unnamed.MiscUtils;
import unnamed.PreviewPlayer;
import unnamed.ReverseApp2;
import unnamed.ReverseSpeedEditorClickListener;
import unnamed.SpeedEditListener;
import unnamed.SpeedEditPlan;
import unnamed.SpeedEditTask;
import unnamed.SpeedEditorConfig;
import unnamed.SpeedEditorTask;
import unnamed.StorageUtils;
import unnamed.TaskRunnable4;
import unnamed.WrappingDelegate;

/**
 * The speed editor: the clip's timeline split into parts, each played at its own speed (a bar per
 * part in {@link SpeedBarsView}), a looping preview that follows the speeds, and a save that
 * renders the parts with {@link SpeedEditTask} into the gallery and opens the result in the player.
 * <p>
 * Started with the video's Uri as data and as the parcelable extra {@code videoUri}; the extra
 * {@code durationMs} (long) is used when the video's own duration cannot be read. The running
 * render is kept in the static {@link #speedEditTask} so that it survives the screen being
 * recreated.
 */
public class ReverseSpeedEditorActivity extends BaseActivity implements SpeedEditListener {
    private static final String TAG = "SpeedEditor";

    /** What a rewarded ad unlocks: the save gate or the watermark. */
    public static final int AD_FOR_SAVE = 0;
    public static final int AD_FOR_WATERMARK = 1;

    public static SpeedEditTask speedEditTask;
    public static final SpeedEditorConfig speedConfig = new SpeedEditorConfig();

    public Uri sourceUri;
    /** The local file that is played and rendered; null until loaded. */
    public String videoPath;
    public File videoFile;
    /** Whether videoPath is this screen's own copy of the source (deleted when the screen closes). */
    public boolean usingLocalCopy;
    public float durationSec;
    public boolean hasAudio;

    /** The parts of the clip with their speeds; the timeline edits this same plan. */
    public SpeedEditPlan speedSegments = new SpeedEditPlan();
    /** The parts whose speed is not normal, as of the last rebuildSpeedChanges. */
    public final ArrayList<SpeedEditPlan.Segment> speedChanges = new ArrayList<SpeedEditPlan.Segment>();
    /** The part whose speed the preview plays at; -1 makes the playhead loop apply it again. */
    public int currentSegmentIndex = -1;

    public PreviewPlayer player;
    public StyledPlayerView playerView;
    public SpeedBarsView timelineView;
    public ImageButton playButton;
    public Button splitButton;
    public Button resetButton;
    public Button saveButton;
    public TextView speedLabel;
    public TextView outputLabel;
    public TextView watermarkText;
    public View loadingView;

    public ProgressDialog progressDialog;
    public ProgressDialog adLoadingDialog;

    /** Stops the thumbnail extraction (read from its thread). */
    public volatile boolean thumbnailsCancelled;
    /** Set when the user gave up waiting for an ad, so its failure shows no dialog. */
    public boolean suppressAdDialog;
    /** Set by a watched rewarded ad: this screen may save past the pro gate. */
    public boolean saveUnlocked;
    public int pendingAdAction = -1;
    public RewardedVideoAd rewardedAd;
    public boolean rewardEarned;

    /** Moves the playhead with the preview and applies each part's speed as it is reached. */
    public final SpeedEditorTask playheadTask = new SpeedEditorTask(this, 2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_editor);

        sourceUri = getIntent().getData();
        if (sourceUri == null) {
            sourceUri = getIntent().getParcelableExtra("videoUri");
        }
        if (sourceUri == null) {
            Toast.makeText(this, R.string.speed_editor_load_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The paywall opened here shows the store's prices, loaded as the menu loads them.
        if (isBillingEnabled()) {
            initBilling();
        }

        playerView = (StyledPlayerView) findViewById(R.id.speed_editor_video);
        timelineView = (SpeedBarsView) findViewById(R.id.speed_editor_timeline);
        playButton = (ImageButton) findViewById(R.id.speed_editor_play);
        splitButton = (Button) findViewById(R.id.speed_editor_split);
        resetButton = (Button) findViewById(R.id.speed_editor_reset);
        saveButton = (Button) findViewById(R.id.speed_editor_save);
        speedLabel = (TextView) findViewById(R.id.speed_editor_speed_label);
        outputLabel = (TextView) findViewById(R.id.speed_editor_output_label);
        watermarkText = (TextView) findViewById(R.id.speed_editor_watermark);
        loadingView = findViewById(R.id.speed_editor_loading);

        watermarkText.setOnClickListener(new ReverseSpeedEditorClickListener(this, 0));
        findViewById(R.id.speed_editor_back).setOnClickListener(new ReverseSpeedEditorClickListener(this, 1));
        playButton.setOnClickListener(new ReverseSpeedEditorClickListener(this, 2));
        splitButton.setOnClickListener(new ReverseSpeedEditorClickListener(this, 3));
        resetButton.setOnClickListener(new ReverseSpeedEditorClickListener(this, 4));
        saveButton.setOnClickListener(new ReverseSpeedEditorClickListener(this, 5));

        // Edits and an earned unlock survive the screen being recreated.
        if (savedInstanceState != null && savedInstanceState.getSerializable("speedPlan") instanceof SpeedEditPlan) {
            speedSegments = (SpeedEditPlan) savedInstanceState.getSerializable("speedPlan");
            saveUnlocked = savedInstanceState.getBoolean("saveUnlocked");
        } else {
            speedSegments.reset();
        }
        // The timeline only reads the delegate's target, this screen.
        timelineView.setListener(new WrappingDelegate(this, 0));
        timelineView.setModel(speedSegments, 0.0F);
        rebuildSpeedChanges();
        updateWatermark();
        refreshSelection();
        refreshTimeline();
        updatePlayButton();

        // A render started before the screen was recreated reports here.
        if (speedEditTask != null) {
            speedEditTask.listener = this;
            showSaveProgress(speedEditTask);
        }

        // Copies the source in and reads its duration; onSourceLoaded follows on this thread.
        new Thread(new SpeedEditorTask(this, 3)).start();
    }

    /**
     * The source is ready (path null when it could not be read): starts the preview and the
     * thumbnails.
     */
    public final void onSourceLoaded(String path, Float duration, boolean containsAudio) {
        // A screen recreated meanwhile runs its own load.
        if (isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (path == null || duration == null || duration <= 0.0F) {
            ((ReverseApp2) getApplication()).logEvent(null, "speed_editor_load_failed");
            Toast.makeText(this, R.string.speed_editor_load_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        videoPath = path;
        videoFile = new File(path);
        durationSec = duration;
        hasAudio = containsAudio;
        timelineView.setModel(speedSegments, durationSec);

        player = new PreviewPlayer(this, playerView);
        player.setSource(path);
        currentSegmentIndex = -1;
        handler.removeCallbacks(playheadTask);
        handler.post(playheadTask);

        thumbnailsCancelled = false;
        new Thread(new TaskRunnable4(this, path, false, 19)).start();

        rebuildSpeedChanges();
        refreshSelection();
        refreshTimeline();
        updatePlayButton();
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_loaded");
    }

    /**
     * The video at uri as a local file path: a file Uri's own path, otherwise a copy written to
     * target. Null when it cannot be read.
     */
    public static String prepareSource(Context context, Uri uri, File target) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return path != null && new File(path).canRead() ? path : null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            StorageUtils.copyStream(in, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot copy " + uri, e);
            target.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is bound when onCreate closed the screen.
        if (timelineView == null) {
            return;
        }
        updateWatermark();
        updatePlayButton();
        handler.removeCallbacks(playheadTask);
        handler.post(playheadTask);
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.setPlaying(false);
        }
        if (playButton != null) {
            updatePlayButton();
        }
        handler.removeCallbacks(playheadTask);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("speedPlan", speedSegments);
        outState.putBoolean("saveUnlocked", saveUnlocked);
    }

    @Override
    public void onDestroy() {
        thumbnailsCancelled = true;
        if (handler != null) {
            handler.removeCallbacks(playheadTask);
        }
        progressDialog = dismiss(progressDialog);
        adLoadingDialog = dismiss(adLoadingDialog);
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
            rewardedAd = null;
        }
        if (speedEditTask != null) {
            // Detach the render; cancel it only when the screen is really closing.
            speedEditTask.listener = null;
            if (isFinishing()) {
                speedEditTask.cancel(true);
                speedEditTask = null;
            }
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (isFinishing() && usingLocalCopy && videoFile != null) {
            videoFile.delete();
        }
        super.onDestroy();
    }

    private static ProgressDialog dismiss(ProgressDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
                // the window may already be gone
            }
        }
        return null;
    }

    /** Rebuilds speedChanges: the parts that do not play at normal speed. */
    public final void rebuildSpeedChanges() {
        speedChanges.clear();
        for (SpeedEditPlan.Segment segment : speedSegments.segments) {
            if (Math.abs(segment.speed - 1.0F) > 0.001F) {
                speedChanges.add(segment);
            }
        }
    }

    /** The selected part changed (or its speed): refreshes its label and the buttons. */
    public final void refreshSelection() {
        updateSpeedLabel();
        refreshSegmentControls();
    }

    /** The parts changed: refreshes the length of the result and redraws the timeline. */
    public final void refreshTimeline() {
        if (durationSec > 0.0F) {
            outputLabel.setText(getString(R.string.speed_editor_output_label,
                    formatTime(durationSec), formatTime(getOutputDuration())));
        } else {
            outputLabel.setText("");
        }
        timelineView.invalidate();
    }

    /** A part's speed was dragged. */
    public final void onSpeedChanged() {
        rebuildSpeedChanges();
        refreshSegmentControls();
    }

    public final void refreshSegmentControls() {
        boolean loaded = videoFile != null && durationSec > 0.0F;
        splitButton.setEnabled(loaded);
        resetButton.setEnabled(speedSegments.size() > 1 || !speedSegments.isAllNormal());
        saveButton.setEnabled(loaded);
    }

    public final void updateSpeedLabel() {
        int index = timelineView.getSelectedIndex();
        if (index < 0 || index >= speedSegments.size()) {
            speedLabel.setText("");
            return;
        }
        SpeedEditPlan.Segment segment = speedSegments.get(index);
        speedLabel.setText(getString(R.string.speed_editor_segment_label, index + 1, speedSegments.size(),
                String.format(Locale.US, "%.2f", segment.speed), formatTime(segment.start * durationSec),
                formatTime(speedSegments.getSegmentEnd(index) * durationSec)));
    }

    public final void updatePlayButton() {
        playButton.setEnabled(player != null);
        playButton.setImageResource(player != null && player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Length of the result in seconds: each part's length divided by its speed. */
    public final float getOutputDuration() {
        float total = 0.0F;
        for (int i = 0; i < speedSegments.size(); i++) {
            SpeedEditPlan.Segment segment = speedSegments.get(i);
            total += (speedSegments.getSegmentEnd(i) - segment.start) * durationSec / segment.speed;
        }
        return total;
    }

    public static String formatTime(float seconds) {
        // Tenths of a second: 65.25 prints as 1:05.3.
        int tenths = Math.round(Math.max(0.0F, seconds) * 10.0F);
        return String.format(Locale.US, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }

    /** The plan, as parameters of this screen's analytics events. */
    public final Bundle getEventParams() {
        Bundle params = new Bundle();
        params.putFloat("duration", durationSec);
        params.putFloat("outputDuration", getOutputDuration());
        params.putInt("segments", speedSegments.size());
        params.putInt("changes", speedChanges.size());
        float min = 1.0F;
        float max = 1.0F;
        for (SpeedEditPlan.Segment segment : speedSegments.segments) {
            min = Math.min(min, segment.speed);
            max = Math.max(max, segment.speed);
        }
        params.putFloat("minSpeed", min);
        params.putFloat("maxSpeed", max);
        return params;
    }

    public final boolean shouldShowWatermark() {
        // As on the edit screen: the config allows it, the app is not the full version and the
        // ad unlock was never earned.
        if (!MiscUtils.getBooleanConfig(this, "reverse_speed_watermark_enabled", Boolean.TRUE)) return false;
        if (AppUtils.isFullVersion(this)) return false;
        return !getSharedPreferences("UsagePreferences", 0).getBoolean("watermarkAdUnlocked", false);
    }

    public final void updateWatermark() {
        watermarkText.setVisibility(shouldShowWatermark() ? View.VISIBLE : View.GONE);
    }

    /** Opens the pro offer, with the preview paused. */
    public final void handleProDialog(boolean variant, Bundle state) {
        if (player != null) {
            player.setPlaying(false);
        }
        updatePlayButton();
        openProDialog(variant, state);
    }

    /**
     * Loads a rewarded ad for action (AD_FOR_SAVE or AD_FOR_WATERMARK) and shows it. A watched ad
     * runs continueAfterAd; when none can be had, SpeedEditorTask step 0 says so.
     */
    public final void watchAd(int action) {
        if (player != null) {
            player.setPlaying(false);
        }
        updatePlayButton();
        pendingAdAction = action;
        rewardEarned = false;
        suppressAdDialog = false;
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_ad_requested");
        if (rewardedAd == null) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    adLoadingDialog = dismiss(adLoadingDialog);
                    if (!suppressAdDialog && !isFinishing() && rewardedAd != null) {
                        rewardedAd.show();
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (rewardEarned) {
                        rewardEarned = false;
                        handler.post(new SpeedEditorTask(ReverseSpeedEditorActivity.this, 1));
                    }
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    rewardEarned = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    adLoadingDialog = dismiss(adLoadingDialog);
                    ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_ad_failed");
                    handler.post(new SpeedEditorTask(ReverseSpeedEditorActivity.this, 0));
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });
        }
        adLoadingDialog = ProgressDialog.show(this, null, getString(R.string.speed_editor_ad_loading), true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        suppressAdDialog = true;
                    }
                });
        rewardedAd.loadAd(ReverseApp.getRewardedAdUnitId(), new AdRequest.Builder().build());
    }

    /** A rewarded ad was watched: grants what it was for. */
    public final void continueAfterAd() {
        int action = pendingAdAction;
        pendingAdAction = -1;
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_ad_rewarded");
        if (action == AD_FOR_WATERMARK) {
            getSharedPreferences("UsagePreferences", 0).edit().putBoolean("watermarkAdUnlocked", true).apply();
            updateWatermark();
        } else if (action == AD_FOR_SAVE) {
            saveUnlocked = true;
            startSave();
        }
    }

    /** Renders the plan into the gallery (the gates are checked by the save button). */
    public final void startSave() {
        if (speedEditTask != null || videoPath == null || durationSec <= 0.0F) {
            return;
        }
        if (player != null) {
            player.setPlaying(false);
        }
        updatePlayButton();
        rebuildSpeedChanges();
        // The render gets its own copy, so the timeline cannot change it midway.
        SpeedEditPlan plan = new SpeedEditPlan();
        for (SpeedEditPlan.Segment segment : speedSegments.segments) {
            plan.add(segment.start, segment.speed);
        }
        plan.end = speedSegments.end;
        SpeedEditTask task = new SpeedEditTask(this, videoPath, plan, durationSec, hasAudio);
        task.useWatermark = shouldShowWatermark();
        task.listener = this;
        speedEditTask = task;
        showSaveProgress(task);
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_save_started");
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showSaveProgress(SpeedEditTask task) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage(getString(R.string.speed_editor_saving));
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogClickHandler2(this, task, 3));
        progressDialog.show();
    }

    @Override
    public void onProgress(float progress) {
        if (progressDialog != null) {
            progressDialog.setProgress((int) (progress * 100.0F));
        }
    }

    @Override
    public void onEditFinished(Uri uri, String thumbnailPath) {
        speedEditTask = null;
        progressDialog = dismiss(progressDialog);
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_saved");
        Intent intent = new Intent(getApplicationContext(), ReverseVideoPlayer.class);
        VideoPlayer.putVideoExtras(intent, uri, false, thumbnailPath, false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onEditFailed() {
        speedEditTask = null;
        progressDialog = dismiss(progressDialog);
        ((ReverseApp2) getApplication()).logEvent(getEventParams(), "speed_editor_save_failed");
        Toast.makeText(this, R.string.speed_editor_error, Toast.LENGTH_LONG).show();
    }
}
