/*
 * Runs an edit screen for one video: it reads the "videoUri" extra, pairs eight tool buttons with
 * eight panels, and keeps every user choice in a single EditSpec that a recreated instance gets
 * back from the saved state. Listener objects built with this activity and an index write into
 * editSpec. updateControls then redraws the panels and the size estimate from it, and
 * applyTextureTransform fits the preview TextureView to the chosen crop, rotation and flips.
 * onCreate binds every view before it starts a TaskRunnable on a new thread. onDestroy releases
 * the players and the dialogs, and cancels sharedTask and deletes a temporary source file only
 * when the screen is finishing.
 */
package com.mobile.bizo.reverse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.AdSize;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.EditSpec;
import unnamed.EditVideoClickListener;
import unnamed.EditVideoSeekBarListener;
import unnamed.EditVideoTouchListener;
import unnamed.EpidemicMusicDialog;
import unnamed.FilterType;
import unnamed.IndexedRunnable;
import unnamed.LayoutChangeListener;
import unnamed.MusicListManager;
import unnamed.MusicPreviewPlayer;
import unnamed.PrefsHelper;
import unnamed.RangeSeekBar;
import unnamed.ReverseApp2;
import unnamed.ReverseClickListener;
import unnamed.SpeedEditTask;
import unnamed.TaskRunnable;

/**
 * Edit screen for a video: cut, music, filter, speed, crop, rotate, flip and compress tools,
 * with a TextureView preview of the picked transform. The running {@link SpeedEditTask} is kept
 * in the static {@link #sharedTask} so it survives the activity being recreated.
 */
public class ReverseEditVideoActivity extends BaseActivity {

    /** Tool-button / panel ids, in tool order; the index is what selectTool receives. */
    private static final int[] TOOL_BUTTON_IDS = {
            R.id.edit_video_tool_cut, R.id.edit_video_tool_music, R.id.edit_video_tool_filter,
            R.id.edit_video_tool_speed, R.id.edit_video_tool_crop, R.id.edit_video_tool_rotate,
            R.id.edit_video_tool_flip, R.id.edit_video_tool_compress};
    /**
     * Runs parallel to TOOL_BUTTON_IDS: both need eight entries in the same order, because
     * onCreate indexes them together from 0 to 7.
     */
    private static final int[] PANEL_IDS = {
            R.id.edit_video_panel_cut, R.id.edit_video_panel_music, R.id.edit_video_panel_filter,
            R.id.edit_video_panel_speed, R.id.edit_video_panel_crop, R.id.edit_video_panel_rotate,
            R.id.edit_video_panel_flip, R.id.edit_video_panel_compress};

    /**
     * Uses the same tool order, so toolNames[i] names the tool whose button is toolButtons[i].
     */
    public static final String[] toolNames = {
            "cut", "music", "filter", "speed", "crop", "rotate", "flip", "compress"};

    /**
     * Static, so it outlives any one instance. onDestroy always clears its listener but nulls it
     * only when the activity is finishing.
     */
    public static SpeedEditTask sharedTask;

    public Uri videoUri;
    public int originalBitrate;
    public int frameRate;
    public int videoDurationMs;
    public EditSpec editSpec;
    public String videoPath;
    /**
     * When true, onDestroy deletes the file at videoPath, but only if the activity is finishing.
     */
    public boolean isTemporaryFile;

    public FrameLayout editFrame;
    public TextureView videoTexture;
    public ImageView playOverlay;
    public TextView infoText;
    public TextView watermarkText;
    public TextView cutLabel;
    public TextView speedLabel;
    public TextView compressLabel;
    public SeekBar speedBar;
    public SeekBar compressBar;
    public RangeSeekBar cutBar;
    public ViewGroup cropChips;
    public ViewGroup adContainer;
    public Button musicButton;
    public Button audioButton;
    public Button filterButton;
    public View flipHorizontalButton;
    public View flipVerticalButton;

    /**
     * Holds eight entries to match the id arrays. onCreate fills both arrays before selectTool(0),
     * which walks toolButtons.length and dereferences every entry.
     */
    public final View[] toolButtons = new View[8];
    public final View[] toolPanels = new View[8];

    public ExoPlayer player;
    public int videoWidth;
    public int videoHeight;
    /**
     * Source rotation in degrees. getDisplaySize swaps width and height when rotation % 180 is 90.
     */
    public int rotation;
    /**
     * Source length in seconds. While it is not above zero, updateControls leaves the cut label
     * and the info line untouched.
     */
    public float duration;
    /**
     * Set by applyTextureTransform to the factor that takes crop pixels to texture pixels.
     */
    public float previewScale;
    public boolean hasAudioTrack;

    /**
     * A currentTimeMillis value. getElapsedSeconds treats zero or less as not started.
     */
    public long playStartTime;
    /**
     * Set first thing in onDestroy; being volatile, the new value is seen by threads other than
     * the main one.
     */
    public volatile boolean destroyed;

    public EpidemicMusicDialog editDialog;
    public final MusicListManager resultHandler = new MusicListManager();
    public ArrayList items = new ArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final IndexedRunnable hideRunnable = new IndexedRunnable(this, 3);

    public ProgressDialog progressDialog;

    /**
     * These defaults only last until onCreate, which swaps in a saved EditSpec when the bundle
     * holds one. The crop centre starts at the middle of the frame, and movie audio starts on.
     */
    public ReverseEditVideoActivity() {
        EditSpec spec = new EditSpec();
        spec.cropCenterX = 0.5F;
        spec.cropCenterY = 0.5F;
        spec.speedIndex = 3;
        spec.filter = FilterType.NONE;
        spec.movieAudioEnabled = true;
        editSpec = spec;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_video);

        // Without a video the screen shows a toast and finishes before any view is looked up.
        videoUri = getIntent().getParcelableExtra("videoUri");
        if (videoUri == null) {
            Toast.makeText(this, R.string.speed_editor_load_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The paywall opened here shows the store's prices, loaded as the menu loads them.
        if (isBillingEnabled()) {
            initBilling();
        }
        // The instanceof test also fails for a missing key, so a bundle without "editSpec" keeps
        // the defaults.
        if (savedInstanceState != null && savedInstanceState.getSerializable("editSpec") instanceof EditSpec) {
            editSpec = (EditSpec) savedInstanceState.getSerializable("editSpec");
        }

        adContainer = (ViewGroup) findViewById(R.id.edit_video_ad_container);
        editFrame = (FrameLayout) findViewById(R.id.edit_video_frame);
        videoTexture = (TextureView) findViewById(R.id.edit_video_texture);
        playOverlay = (ImageView) findViewById(R.id.edit_video_play_overlay);
        infoText = (TextView) findViewById(R.id.edit_video_info);
        watermarkText = (TextView) findViewById(R.id.edit_video_watermark);
        cutLabel = (TextView) findViewById(R.id.edit_video_cut_label);
        speedLabel = (TextView) findViewById(R.id.edit_video_speed_label);
        compressLabel = (TextView) findViewById(R.id.edit_video_compress_label);
        speedBar = (SeekBar) findViewById(R.id.edit_video_speed_bar);
        compressBar = (SeekBar) findViewById(R.id.edit_video_compress_bar);
        cropChips = (ViewGroup) findViewById(R.id.edit_video_crop_chips);
        flipHorizontalButton = findViewById(R.id.edit_video_flip_h);
        flipVerticalButton = findViewById(R.id.edit_video_flip_v);

        findViewById(R.id.edit_video_back).setOnClickListener(new EditVideoClickListener(this, 4));
        findViewById(R.id.edit_video_save).setOnClickListener(new EditVideoClickListener(this, 6));
        watermarkText.setOnClickListener(new EditVideoClickListener(this, 7));
        // Set here once; refreshWatermark sets it again later.
        watermarkText.setVisibility(shouldShowWatermark() ? View.VISIBLE : View.GONE);

        // Each button's listener carries its index i, the same index selectTool takes.
        // selectTool(0) then leaves only the first panel visible.
        for (int i = 0; i < 8; i++) {
            toolButtons[i] = findViewById(TOOL_BUTTON_IDS[i]);
            toolPanels[i] = findViewById(PANEL_IDS[i]);
            toolButtons[i].setOnClickListener(new ReverseClickListener(this, i, 1));
        }
        selectTool(0);

        View pointsButton = findViewById(R.id.edit_video_tool_speed_points);
        // The speed-points button shows only when the "reverse_speed_editor_enabled" config is
        // true; it defaults to false.
        pointsButton.setVisibility(PrefsHelper.getBooleanConfig(this, "reverse_speed_editor_enabled", Boolean.FALSE) ? View.VISIBLE : View.GONE);
        pointsButton.setOnClickListener(new EditVideoClickListener(this, 8));

        musicButton = (Button) findViewById(R.id.edit_video_music_choose);
        musicButton.setOnClickListener(new EditVideoClickListener(this, 9));
        audioButton = (Button) findViewById(R.id.edit_video_movie_audio);
        audioButton.setOnClickListener(new EditVideoClickListener(this, 0));
        filterButton = (Button) findViewById(R.id.edit_video_filter_choose);
        // Clearing the tint list lets the filter icon keep its own colours.
        filterButton.setCompoundDrawableTintList(null);
        filterButton.setOnClickListener(new EditVideoClickListener(this, 1));
        findViewById(R.id.edit_video_rotate_button).setOnClickListener(new EditVideoClickListener(this, 2));
        flipHorizontalButton.setOnClickListener(new EditVideoClickListener(this, 3));
        flipVerticalButton.setOnClickListener(new EditVideoClickListener(this, 5));

        // A chip's child index serves as its crop index; updateControls selects the child whose
        // index equals editSpec.cropIndex.
        for (int i = 0; i < cropChips.getChildCount(); i++) {
            cropChips.getChildAt(i).setOnClickListener(new ReverseClickListener(this, i, 0));
        }

        // A max of 8 gives positions 0 to 8, which index EditSpec.SPEEDS, so SPEEDS needs at least
        // nine entries. The compress bar's 0 to 4 likewise index five entries of
        // edit_video_compress_levels.
        speedBar.setMax(8);
        speedBar.setOnSeekBarChangeListener(new EditVideoSeekBarListener(this, 0));
        compressBar.setMax(4);
        compressBar.setOnSeekBarChangeListener(new EditVideoSeekBarListener(this, 1));

        editFrame.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        // The scaled touch slop is how far, in pixels, a touch may move before the platform counts
        // it as a drag.
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        editFrame.setOnTouchListener(new EditVideoTouchListener(this, touchSlop));

        // duration is still zero at this point, so this first pass skips the cut label and the
        // info line.
        updateControls();
        new Thread(new TaskRunnable(this, 24)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        MusicListManager resultHandler = this.resultHandler;
        // Music picked under 9393 refreshes the dialog's playing track only when handleChosenMusic
        // returns true. super runs after every branch.
        if (requestCode == 9291) {
            resultHandler.handleChosenMusic(this, resultCode, data);
        } else if (requestCode == 9391) {
            ((ReverseApp2) getApplication()).getAuthManager().handleAuthResponse(data);
        } else if (requestCode == 9392) {
            ((ReverseApp2) getApplication()).getAuthManager().invalidateTokens();
        } else if (requestCode == 9393 && resultHandler.handleChosenMusic(this, resultCode, data)) {
            if (editDialog != null) {
                editDialog.showPlayingTrack();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with onStop: the dialog's player restarts here only while the dialog is showing.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.player.start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updatePlayOverlay();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the music preview and the video player together. updatePlayOverlay then brings
        // the play icon back, because the player is no longer playing.
        MusicPreviewPlayer preview = MusicListManager.instance;
        if (preview != null) {
            preview.pause();
        }
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        updatePlayOverlay();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.player.stop();
        }
    }

    @Override
    public final void onDestroy() {
        // Set before any release, so code that checks destroyed sees it while teardown runs.
        destroyed = true;
        if (editDialog != null) {
            editDialog.releaseResources();
            editDialog = null;
        }
        // Releases the preview MediaPlayer and clears the static instance, so later reads of
        // MusicListManager.instance find null.
        MusicPreviewPlayer preview = MusicListManager.instance;
        if (preview != null) {
            ((MediaPlayer) preview.mediaPlayer).release();
            preview.playing = false;
            MusicListManager.instance = null;
        }
        mainHandler.removeCallbacks(hideRunnable);
        if (progressDialog != null) {
            // Any Throwable from dismiss is ignored, and the reference is cleared either way.
            try {
                progressDialog.dismiss();
            } catch (Throwable ignored) {
            }
            progressDialog = null;
        }
        if (sharedTask != null) {
            // Detach the running task; cancel it only when the screen is really closing.
            sharedTask.listener = null;
            // When the activity is not finishing, the task and sharedTask stay so the next
            // instance can attach to them.
            if (isFinishing()) {
                sharedTask.cancel(true);
                sharedTask = null;
            }
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // The file is deleted only on a real close, so a recreated instance can still read
        // videoPath.
        if (isFinishing() && isTemporaryFile && videoPath != null) {
            new File(videoPath).delete();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("editSpec", editSpec);
    }

    @Override
    public final void refreshLockedFeatures() {
    }

    @Override
    public final void refreshWatermark() {
        super.refreshWatermark();
        // Guards against a call made before onCreate has bound the view.
        if (watermarkText != null) {
            watermarkText.setVisibility(shouldShowWatermark() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        // The banner is added only to an empty container, so repeated loadAds calls don't stack
        // banners.
        if (adContainer != null && adContainer.getChildCount() == 0) {
            initBannerAd("ca-app-pub-0000000000000000/0000000000", AdSize.BANNER, adContainer, false);
        }
    }

    public final boolean shouldShowWatermark() {
        // Any one of the three checks hides the watermark: the config flag off, the full version,
        // or the watermark unlocked by an ad.
        if (!PrefsHelper.getBooleanConfig(this, "reverse_speed_watermark_enabled", Boolean.TRUE)) return false;
        if (AppUtils.isFullVersion(this)) return false;
        return !getSharedPreferences("UsagePreferences", 0).getBoolean("watermarkAdUnlocked", false);
    }

    public final void selectTool(int toolIndex) {
        // Exactly one button is selected and one panel shown; an index outside 0 to 7 selects none
        // and hides all panels.
        for (int i = 0; i < toolButtons.length; i++) {
            toolButtons[i].setSelected(i == toolIndex);
            toolPanels[i].setVisibility(i == toolIndex ? View.VISIBLE : View.GONE);
        }
    }

    public final void updatePlayOverlay() {
        // The overlay shows when there is no player or the player is paused.
        playOverlay.setVisibility(player == null || !player.isPlaying() ? View.VISIBLE : View.GONE);
    }

    /** Refreshes every tool panel and the info line from the current edit spec. */
    public final void updateControls() {
        // The label uses a US "0.##" pattern: 1.5 shows as "1.5", 2.0 as "2" and 0.25 as "0.25".
        speedBar.setProgress(editSpec.speedIndex);
        float speed = EditSpec.SPEEDS[editSpec.speedIndex];
        speedLabel.setText(getString(R.string.edit_video_speed_label,
                new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(speed)));
        compressBar.setProgress(editSpec.compressLevel);
        compressLabel.setText(getString(R.string.edit_video_compress_label,
                getResources().getStringArray(R.array.edit_video_compress_levels)[editSpec.compressLevel]));
        flipHorizontalButton.setSelected(editSpec.flipHorizontal);
        flipVerticalButton.setSelected(editSpec.flipVertical);
        for (int i = 0; i < cropChips.getChildCount(); i++) {
            cropChips.getChildAt(i).setSelected(i == editSpec.cropIndex);
        }
        musicButton.setSelected(editSpec.musicEntry != null);
        musicButton.setText(editSpec.musicEntry != null
                ? editSpec.musicEntry.name : getString(R.string.options_music_list_no_music));
        audioButton.setSelected(editSpec.movieAudioEnabled);
        audioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(editSpec.movieAudioEnabled
                ? R.drawable.edit_movie_audio_on : R.drawable.edit_movie_audio_off, 0, 0, 0);
        if (player != null) {
            player.setVolume(editSpec.movieAudioEnabled ? 1.0F : 0.0F);
        }
        // A filter that isApplied rejects is shown as NONE.
        FilterType filter = editSpec.isFilterApplied() ? editSpec.filter : FilterType.NONE;
        filterButton.setText(filter.label);
        Drawable drawable = getResources().getDrawable(filter.iconRes, getTheme()).mutate();
        // The icon is 40 dp converted to pixels: at density 2.0 it is 80 px square.
        int iconSize = Math.round(getResources().getDisplayMetrics().density * 40.0F);
        drawable.setBounds(0, 0, iconSize, iconSize);
        filterButton.setCompoundDrawablesRelative(drawable, null, null, null);
        // Size estimate example: a cut from 10 s to 30 s at speed 2 gives 10 output seconds. A
        // video bitrate of 2000 plus 128 for audio is 2128 kbit/s, or 266000 bytes/s, so about
        // 2.66 MB.
        if (duration > 0.0F) {
            float endTime = editSpec.getEndTime(duration);
            cutLabel.setText(formatTime(editSpec.startTime) + " \u2013 " + formatTime(endTime));
            String sourceSize = videoPath != null ? Formatter.formatShortFileSize(this, new File(videoPath).length()) : "?";
            float outputSeconds = Math.max(0.0F, editSpec.getEndTime(duration) - editSpec.startTime)
                    / EditSpec.SPEEDS[editSpec.speedIndex];
            int videoBitrate = editSpec.getVideoBitrate(originalBitrate);
            // && binds tighter than ||, so audio counts 128 when the source has audio that is
            // enabled, or when music is chosen.
            int audioBitrate = hasAudioTrack && editSpec.movieAudioEnabled || editSpec.musicEntry != null ? 128 : 0;
            // Bitrates are in kbit/s; convert to bytes per second for the size estimate.
            float bytesPerSecond = (videoBitrate + audioBitrate) * 1000L / 8L;
            infoText.setText(getString(R.string.edit_video_info, formatTime(outputSeconds),
                    Formatter.formatShortFileSize(this, (long) (outputSeconds * bytesPerSecond)), sourceSize));
        }
    }

    /** Oriented displayed dims of the source (raw dims swapped for 90/270). */
    public final int[] getDisplaySize() {
        // Example: 1920x1080 with rotation 90 returns {1080, 1920}.
        boolean swapped = (rotation % 180) == 90;
        return new int[]{swapped ? videoHeight : videoWidth, swapped ? videoWidth : videoHeight};
    }

    /**
     * Sizes the TextureView to the crop's aspect inside the frame and applies a matrix that maps
     * the raw video onto it: rotation, flips, then a shift that centres the crop rect.
     */
    public final void applyTextureTransform() {
        int containerW = editFrame.getWidth();
        int containerH = editFrame.getHeight();
        // Returns early until both the video size and the frame's laid-out size are known.
        if (videoWidth <= 0 || videoHeight <= 0 || containerW <= 0 || containerH <= 0) return;
        int[] displayed = getDisplaySize();
        int[] outSize = editSpec.getOutputSize(displayed[0], displayed[1]);
        int[] crop = editSpec.getCropRect(displayed[0], displayed[1]);
        // The crop fits inside the frame: a 1080x1080 crop in a 720x1280 frame gives min(0.667,
        // 1.185) = 0.667 and a 720x720 texture.
        float scale = Math.min((float) containerW / crop[2], (float) containerH / crop[3]);
        previewScale = scale;
        int texW = Math.max(1, Math.round(crop[2] * scale));
        int texH = Math.max(1, Math.round(crop[3] * previewScale));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoTexture.getLayoutParams();
        // Layout params are reset only on a size change, so repeated calls don't request a new
        // layout each time.
        if (lp.width != texW || lp.height != texH) {
            lp.width = texW;
            lp.height = texH;
            lp.gravity = Gravity.CENTER;
            videoTexture.setLayoutParams(lp);
        }
        Matrix matrix = new Matrix();
        // Each post call runs after the previous ones. The texture centre moves to the origin, is
        // scaled to raw video pixels, rotated, then flipped. The crop centre is shifted onto the
        // output centre, the result is scaled to the preview, and finally moved back to the
        // texture centre.
        matrix.setTranslate(-texW / 2f, -texH / 2f);
        matrix.postScale(videoWidth / (float) texW, videoHeight / (float) texH);
        matrix.postRotate(rotation + editSpec.angle);
        matrix.postScale(editSpec.flipHorizontal ? -1f : 1f, editSpec.flipVertical ? -1f : 1f);
        // The shift is the crop centre minus the output centre; it is zero when the crop sits
        // centred in the output.
        matrix.postTranslate(-(crop[2] / 2f + crop[0] - outSize[0] / 2f), -(crop[3] / 2f + crop[1] - outSize[1] / 2f));
        matrix.postScale(previewScale, previewScale);
        matrix.postTranslate(texW / 2f, texH / 2f);
        videoTexture.setTransform(matrix);
    }

    public static String formatTime(float seconds) {
        // Rounds to whole seconds and has no hour field: 75.6 becomes "1:16", and 3700 becomes
        // "61:40".
        int total = Math.round(seconds);
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    /** The chosen edits, as parameters of the analytics events of this screen. */
    public final Bundle getEventParams() {
        Bundle params = new Bundle();
        params.putFloat("speed", EditSpec.SPEEDS[editSpec.speedIndex]);
        // Clamped at zero in case the end time falls before the start.
        params.putFloat("cutSeconds", Math.max(0.0F, editSpec.getEndTime(duration) - editSpec.startTime));
        params.putInt("crop", editSpec.cropIndex);
        params.putInt("angle", editSpec.angle);
        // A null filter is reported as NONE.
        params.putString("filter", editSpec.filter != null ? editSpec.filter.name() : FilterType.NONE.name());
        params.putInt("compress", editSpec.compressLevel);
        params.putBoolean("movieAudio", editSpec.movieAudioEnabled);
        params.putBoolean("music", editSpec.musicEntry != null);
        return params;
    }

    public final double getElapsedSeconds() {
        // Returns zero until playStartTime has been set above zero.
        return playStartTime > 0 ? (System.currentTimeMillis() - playStartTime) / 1000.0 : 0.0;
    }
}
