package com.mobile.bizo.videolibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdSize;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdLoadListener;
import unnamed.AppUtils;
import unnamed.BaseEditorTask;
import unnamed.BackgroundTask;
import unnamed.ClickAction;
import unnamed.DelegateHolder;
import unnamed.DialogClickHandler;
import unnamed.DialogClickListener;
import unnamed.DisplayUtils;
import unnamed.EpidemicMusicDialog;
import unnamed.FfmpegManager;
import unnamed.FileMusicEntry;
import unnamed.FilterListAdapter;
import unnamed.FilterType;
import unnamed.MusicListManager;
import unnamed.MusicDialogListener;
import unnamed.OnRangeSeekBarChangeListener;
import unnamed.OptionsCallback;
import unnamed.OptionsDialog;
import unnamed.OptionsState;
import unnamed.RangeSeekBar;
import unnamed.ReverseApp2;
import unnamed.TimedAd;
import unnamed.Track;

/**
 * The screen between picking a video and processing it: it plays the copied video, lets the user
 * trim the range with a RangeSeekBar, set the export options (filter, HD, movie sound, music) and
 * start processing. The subclass makes the task (createEditorTask); the task reports back through
 * onVideoReady, onProcessingFailed and restoreEditor, and keeps running when the screen is
 * recreated (editorTask is static).
 */
public abstract class FrameChooser extends BaseActivity implements OptionsCallback, OnRangeSeekBarChangeListener, MusicDialogListener {
	private static final String TAG = "FrameChooser";

	/** The local music list. */
	public static final int DIALOG_MUSIC_LIST = 38222;
	/** The filter list. */
	public static final int DIALOG_FILTERS = 38223;
	/** The music dialog (local music and Epidemic Sound). */
	public static final int DIALOG_MUSIC = 39222;

	public static final String EXTRA_VIDEO_PATH = "videoPath";
	public static final String EXTRA_DURATION_MS = "durationMs";
	public static final String EXTRA_VIDEO_WIDTH = "videoWidth";
	public static final String EXTRA_VIDEO_HEIGHT = "videoHeight";
	public static final String EXTRA_VIDEO_ROTATION = "videoRotation";
	public static final String EXTRA_CHANGE_RATIO_MODE = "change_ratio_mode";

	private static final String STATE_START_MS = "chooserStartMs";
	private static final String STATE_END_MS = "chooserEndMs";
	private static final String STATE_OPTIONS = "chooserOptions";
	/** The shortest range that can be processed. */
	private static final int MIN_RANGE_MS = 500;
	/** How long a lazily loaded rewarded ad is waited for. */
	private static final long REWARDED_LOAD_TIMEOUT_MS = 15000L;

	/** The running (or last) processing task; it outlives a recreated screen. */
	public static BaseEditorTask editorTask;

	private static boolean visible;
	private static int openCount;

	/** Whether a chooser is on screen (resumed). */
	public static boolean isVisible() {
		return visible;
	}

	/** Whether a processing task is running. */
	public static boolean isRunning() {
		BaseEditorTask task = editorTask;
		return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
	}

	/** Whether a chooser screen exists (created and not yet destroyed). */
	public static boolean isOpen() {
		return openCount > 0;
	}

	/** Forgets the state kept between choosers, e.g. after the app was restarted. */
	public static void reset() {
		visible = false;
		if (!isRunning()) {
			editorTask = null;
		}
	}

	public String sourceVideoPath;
	public int durationMs;
	public Point sourceVideoResolution;
	/** The rotation of the source video in degrees. */
	public int sourceVideoInfo;
	public int startMs;
	public int endMs;

	public VideoView videoView;
	public RangeSeekBar rangeSeekBar;
	public TextView rangeText;
	public View startButton;
	public View optionsButton;
	public ViewGroup watermarkContainer;
	public ViewGroup bannerContainer;
	/** Shown over the screen while a video is processed. */
	public ViewGroup loadingContainer;
	public ProgressBar progressBar;
	public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public OptionsState optionsState = new OptionsState();
	public OptionsDialog optionsDialog;
	public FilterListAdapter filterAdapter;
	/** Rewarded ads that unlock HD. */
	public final List<TimedAd> rewardedAds = new ArrayList<TimedAd>();

	private final Handler playbackHandler = new Handler(Looper.getMainLooper());
	private boolean videoPrepared;
	private boolean playWhenPrepared = true;
	private ProgressDialog loadingDialog;

	private final Runnable rangeLoop = new Runnable() {
		@Override
		public void run() {
			if (videoView != null && videoPrepared && videoView.isPlaying()) {
				int position = videoView.getCurrentPosition();
				if (position >= endMs || position < startMs - 250) {
					videoView.seekTo(startMs);
				}
				if (rangeSeekBar != null && durationMs > 0) {
					rangeSeekBar.setSeekNormPos((float) position / durationMs);
				}
			}
			playbackHandler.postDelayed(this, 100L);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openCount++;
		boolean changeRatioMode = getIntent().getBooleanExtra(EXTRA_CHANGE_RATIO_MODE, false);
		setContentView(changeRatioMode ? R.layout.change_ratio_chooser : R.layout.frame_chooser);

		readVideoExtras(getIntent());
		if (sourceVideoPath == null || !new File(sourceVideoPath).isFile() || durationMs <= 0) {
			Log.e(TAG, "No usable video: path=" + sourceVideoPath + ", durationMs=" + durationMs);
			Toast.makeText(this, R.string.chooser_video_error, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		startMs = 0;
		endMs = durationMs;
		if (savedInstanceState != null) {
			startMs = Math.max(0, Math.min(durationMs, savedInstanceState.getInt(STATE_START_MS, 0)));
			endMs = Math.max(startMs, Math.min(durationMs, savedInstanceState.getInt(STATE_END_MS, durationMs)));
			Object options = savedInstanceState.getSerializable(STATE_OPTIONS);
			if (options instanceof OptionsState) {
				optionsState = (OptionsState) options;
			}
		}
		filterAdapter = new FilterListAdapter(this);
		filterAdapter.selectedPosition = filterIndex(optionsState.settings);

		videoView = (VideoView) findViewById(R.id.chooser_video);
		rangeText = (TextView) findViewById(R.id.chooser_range_text);
		watermarkContainer = (ViewGroup) findViewById(R.id.chooser_watermark_container);
		bannerContainer = (ViewGroup) findViewById(R.id.chooser_admob_banner_container);
		loadingContainer = (ViewGroup) findViewById(R.id.chooser_loading_container);
		progressBar = (ProgressBar) findViewById(R.id.chooser_progress);

		ViewGroup rangeContainer = (ViewGroup) findViewById(R.id.chooser_range_container);
		if (rangeContainer != null) {
			rangeSeekBar = new RangeSeekBar(Integer.valueOf(0), Integer.valueOf(durationMs), this);
			rangeSeekBar.setNotifyWhileDragging(true);
			rangeSeekBar.setNormalizedMinDifference(Math.min(1.0f, (float) MIN_RANGE_MS / durationMs));
			rangeSeekBar.setSelectedMinValue(Integer.valueOf(startMs));
			rangeSeekBar.setSelectedMaxValue(Integer.valueOf(endMs));
			rangeSeekBar.setOnRangeSeekBarChangeListener(this);
			rangeContainer.addView(rangeSeekBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		updateRangeText();

		startButton = findViewById(R.id.chooser_start);
		if (startButton != null) {
			startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startProcessing();
				}
			});
		}
		optionsButton = findViewById(R.id.chooser_options);
		if (optionsButton != null) {
			optionsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DelegateHolder(FrameChooser.this, 0).onOptionChosen();
				}
			});
		}
		if (watermarkContainer != null) {
			watermarkContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProDialog(false, "watermark");
				}
			});
		}
		View cancelButton = findViewById(R.id.chooser_cancel);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmStopProcessing();
				}
			});
		}

		if (videoView != null) {
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					videoPrepared = true;
					mp.setLooping(false);
					videoView.seekTo(startMs);
					if (playWhenPrepared && !isRunning()) {
						videoView.start();
					}
				}
			});
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Plays the selected range over and over.
					if (!isRunning()) {
						videoView.seekTo(startMs);
						videoView.start();
					}
				}
			});
			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.w(TAG, "preview error, what=" + what + ", extra=" + extra);
					videoPrepared = false;
					return true;
				}
			});
			videoView.setVideoPath(sourceVideoPath);
		}

		BaseEditorTask task = editorTask;
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED && task.activityHolder != null) {
			// A run started by an earlier instance of this screen reports here now.
			task.activityHolder.delegate = this;
			showProcessing(task);
		}
	}

	/** Reads the video the screen was started with from the intent extras. */
	protected void readVideoExtras(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}
		sourceVideoPath = extras.getString(EXTRA_VIDEO_PATH);
		Object duration = extras.get(EXTRA_DURATION_MS);
		if (duration instanceof Number) {
			durationMs = (int) Math.min(Integer.MAX_VALUE, ((Number) duration).longValue());
		}
		int width = extras.getInt(EXTRA_VIDEO_WIDTH, 0);
		int height = extras.getInt(EXTRA_VIDEO_HEIGHT, 0);
		sourceVideoResolution = new Point(width, height);
		sourceVideoInfo = extras.getInt(EXTRA_VIDEO_ROTATION, 0);
		if ((width <= 0 || height <= 0 || durationMs <= 0) && sourceVideoPath != null && new File(sourceVideoPath).isFile()) {
			readVideoMetadata();
		}
	}

	/** Size, rotation and duration from the video file itself, when the extras lack them. */
	private void readVideoMetadata() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(sourceVideoPath);
			int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			if (width > 0 && height > 0) {
				sourceVideoResolution = new Point(width, height);
				sourceVideoInfo = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
			}
			if (durationMs <= 0) {
				durationMs = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			}
		} catch (RuntimeException e) {
			Log.w(TAG, "reading the video's metadata has failed", e);
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	private static int parseInt(String value) {
		try {
			return value != null ? Integer.parseInt(value.trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
		if (isFullVersion()) {
			hideWatermark();
		}
		playWhenPrepared = true;
		if (videoView != null && videoPrepared && !isRunning()) {
			videoView.seekTo(startMs);
			videoView.start();
		}
		playbackHandler.post(rangeLoop);
	}

	@Override
	protected void onPause() {
		visible = false;
		playbackHandler.removeCallbacks(rangeLoop);
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		openCount = Math.max(0, openCount - 1);
		playbackHandler.removeCallbacksAndMessages(null);
		dismissLoadingDialog();
		if (optionsDialog != null && optionsDialog.isShowing()) {
			optionsDialog.dismiss();
		}
		BaseEditorTask task = editorTask;
		if (task != null && task.activityHolder != null && task.activityHolder.delegate == this) {
			// A recreated screen takes the run over; a closed one gets no more reports.
			task.progressBar = null;
			if (!isChangingConfigurations()) {
				task.activityHolder = null;
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_START_MS, startMs);
		outState.putInt(STATE_END_MS, endMs);
		outState.putSerializable(STATE_OPTIONS, optionsState);
	}

	@Override
	public void onBackPressed() {
		if (isRunning()) {
			confirmStopProcessing();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void initAds() {
		super.initAds();
		loadBanner();
	}

	/** Shows the banner at the bottom for users without the full version. */
	public void loadBanner() {
		if (bannerContainer == null || bannerContainer.getChildCount() > 0) {
			return;
		}
		initBannerAd(((VideoLibraryApp) getApplication()).getBannerAdUnitId(), AdSize.BANNER, bannerContainer, true);
	}

	public boolean isPortraitOrientation() {
		return isPortrait();
	}

	/** Puts the background of the processing screen in place. */
	public void applyLoadingBackground() {
		if (loadingContainer != null) {
			loadingContainer.setBackgroundResource(R.color.chooser_loading_background);
		}
	}

	/** Hides the note that the output gets a watermark. */
	public void hideWatermark() {
		if (watermarkContainer != null) {
			watermarkContainer.setVisibility(View.GONE);
		}
	}

	/** Whether the output gets the watermark: for users without the full version. */
	public boolean isWatermarkEnabled() {
		return !isFullVersion();
	}

	// ---- range ----

	@Override
	public void onValuesChanged(Number minValue, Number maxValue, boolean dragging) {
		int newStart = minValue.intValue();
		int newEnd = maxValue.intValue();
		boolean startMoved = newStart != startMs;
		startMs = Math.max(0, Math.min(durationMs, newStart));
		endMs = Math.max(startMs, Math.min(durationMs, newEnd));
		updateRangeText();
		if (videoView != null && videoPrepared) {
			videoView.seekTo(startMoved || !dragging ? startMs : Math.max(startMs, endMs - 1000));
			if (!dragging && !isRunning()) {
				videoView.start();
			}
		}
	}

	public void updateRangeText() {
		if (rangeText != null) {
			rangeText.setText(getString(R.string.chooser_range, formatTime(startMs), formatTime(endMs), formatTime(endMs - startMs)));
		}
	}

	public static String formatTime(int ms) {
		int tenths = (ms % 1000) / 100;
		int seconds = ms / 1000;
		return String.format(Locale.US, "%d:%02d.%d", seconds / 60, seconds % 60, tenths);
	}

	// ---- options ----

	/** The options menu entry or button was chosen: opens the options. */
	public void handleOptionsAction() {
		if (isRunning() || isFinishing()) {
			return;
		}
		showOptionsDialog();
	}

	public void showOptionsDialog() {
		if (optionsDialog != null && optionsDialog.isShowing()) {
			return;
		}
		optionsDialog = new OptionsDialog(this, this, optionsState);
		optionsDialog.show();
	}

	@Override
	public void onFilterClicked() {
		new DelegateHolder(this, 0).showSecondaryDialog();
	}

	@Override
	public void onFilterLocked() {
		Toast.makeText(this, R.string.filter_locked, Toast.LENGTH_SHORT).show();
		showProDialog(false, "filter");
	}

	@Override
	public void onMusicClicked() {
		new DelegateHolder(this, 0).showMusicDialog();
	}

	@Override
	public boolean isPurchaseInProgress() {
		return proDialog != null && proDialog.isShowing();
	}

	/** HD was asked for without the full version. */
	@Override
	public void startPurchase() {
		new DelegateHolder(this, 0).onHdOptionRequested();
	}

	/** The options dialog's start button. */
	@Override
	public void onDismissed() {
		optionsDialog = null;
		startProcessing();
	}

	/** The filter at the list's position was chosen (its availability was checked). */
	public void onFilterSelected(FilterType filter) {
		optionsState.settings = filter;
		if (optionsDialog != null) {
			optionsDialog.updateFilterButton();
		}
	}

	/** The chosen music; null means no music. */
	public void onMusicFileChosen(String name, File file) {
		if (file == null) {
			optionsState.listener = null;
			optionsState.completed = false;
		} else {
			optionsState.listener = new FileMusicEntry(file, name);
			optionsState.completed = true;
		}
		if (optionsDialog != null) {
			optionsDialog.updateMusicButton();
		}
	}

	/** Switches HD on, e.g. after it was unlocked with an ad. */
	public void onHdUnlocked() {
		optionsState.enabled = true;
		if (optionsDialog != null) {
			optionsDialog.updateHdButton();
		}
	}

	public boolean isHdUnlocked() {
		return isFullVersion() || PurchaseChecks.isHdPurchased(this) || AppUtils.getUsagePreferences(this).getBoolean("hdAdUnlocked", false);
	}

	/** HD may be unlocked by watching a rewarded ad: only without the full version and with ads. */
	public boolean canUnlockHdWithAd() {
		return !isFullVersion() && !rewardedAds.isEmpty();
	}

	/**
	 * Offers HD: the pro version, and when info and buttonText are given also an ad that unlocks
	 * it (action).
	 */
	public void showHdOptions(String info, String buttonText, final ClickAction action) {
		if (isFinishing()) {
			return;
		}
		String message = getString(R.string.chooser_hd_pro_info);
		if (info != null) {
			message = message + "\n\n" + info;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.options_hd_label)
				.setMessage(message)
				.setPositiveButton(R.string.go_pro, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showProDialog(false, "hd");
					}
				})
				.setNegativeButton(android.R.string.cancel, null);
		if (buttonText != null && action != null) {
			builder.setNeutralButton(buttonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (((ReverseApp2) getApplication()).isRewardedLazyLoad()) {
						new DialogClickListener(FrameChooser.this, 5).onClick(dialog, which);
					} else {
						action.perform();
					}
				}
			});
		}
		builder.show();
	}

	/** Opens the pro offer; source names the place it was opened from, for the event log. */
	public void showProDialog(boolean variant, String source) {
		if (source != null) {
			((ReverseApp2) getApplication()).logEvent(null, "opened_prodialog_" + source);
		}
		openProDialog(variant, null);
	}

	public void showLoadingDialog() {
		if (isFinishing()) {
			return;
		}
		dismissLoadingDialog();
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setIndeterminate(true);
		loadingDialog.setMessage(getString(R.string.chooser_loading_ad));
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * Loads the rewarded ads now (lazy loading) and shows the first one that becomes ready, with
	 * callback following it. Gives up after REWARDED_LOAD_TIMEOUT_MS.
	 */
	public void loadRewardedAds(final AdLoadListener callback, final List<TimedAd> ads) {
		for (TimedAd ad : ads) {
			ad.refreshIfExpired();
			ad.loadAd();
		}
		final long deadline = System.currentTimeMillis() + REWARDED_LOAD_TIMEOUT_MS;
		playbackHandler.post(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || loadingDialog == null || !loadingDialog.isShowing()) {
					// The user gave up waiting.
					return;
				}
				for (TimedAd ad : ads) {
					if (ad.isAdReady() && ad.isReady()) {
						dismissLoadingDialog();
						ad.showAd(callback);
						return;
					}
				}
				if (System.currentTimeMillis() >= deadline) {
					dismissLoadingDialog();
					Toast.makeText(FrameChooser.this, R.string.chooser_no_ad, Toast.LENGTH_LONG).show();
					return;
				}
				playbackHandler.postDelayed(this, 250L);
			}
		});
	}

	/** showDialog(id) reaches this form (Activity's two-argument form hands on to it). */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_FILTERS) {
			return createFilterDialog();
		} else if (id == DIALOG_MUSIC || id == DIALOG_MUSIC_LIST) {
			return new EpidemicMusicDialog(this, ((ReverseApp2) getApplication()).getAuthManager(), this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == DIALOG_FILTERS) {
			filterAdapter.selectedPosition = filterIndex(optionsState.settings);
			filterAdapter.notifyDataSetChanged();
			ListView list = ((AlertDialog) dialog).getListView();
			if (list != null) {
				list.setItemChecked(filterAdapter.selectedPosition, true);
			}
		}
	}

	/** The filter list; a chosen filter goes to onFilterSelected, a locked one to onFilterLocked. */
	protected Dialog createFilterDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.chooser_filter_title)
				.setSingleChoiceItems(filterAdapter, filterAdapter.selectedPosition, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FilterType filter = filterAdapter.getItem(which);
						if (FilterListAdapter.isAvailable(FrameChooser.this, filter)) {
							onFilterSelected(filter);
						}
						new DialogClickListener(FrameChooser.this, 4).onClick(dialog, which);
						if (!FilterListAdapter.isAvailable(FrameChooser.this, filter) && optionsDialog == null) {
							onFilterLocked();
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		return dialog;
	}

	public static int filterIndex(FilterType filter) {
		return filter == null ? 0 : filter.ordinal();
	}

	// ---- music dialog ----

	@Override
	public void setOutputFile(Track track, File file) {
		onMusicFileChosen(file != null ? file.getName() : null, file);
	}

	@Override
	public void startPickerForResult(Intent intent) {
		startActivityForResult(intent, DIALOG_MUSIC);
	}

	@Override
	public void startSecondaryPickerForResult(Intent intent) {
		startActivityForResult(intent, DIALOG_FILTERS);
	}

	/** Lets the user pick music from the device (the system picker for audio). */
	@Override
	public void requestPermissionAndPick() {
		new BackgroundTask(DIALOG_MUSIC_LIST, 3, this).run();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == DIALOG_MUSIC_LIST && resultCode == RESULT_OK && data != null) {
			// The picked file is kept with the user's music; it is the newest entry there.
			if (new MusicListManager().handleChosenMusic(this, resultCode, data)) {
				List<?> paths = DisplayUtils.getUserMusicPaths(this);
				if (!paths.isEmpty()) {
					File file = new File((String) paths.get(paths.size() - 1));
					onMusicFileChosen(file.getName(), file);
					// The music dialog lists the new file the next time it opens.
					removeDialog(DIALOG_MUSIC);
				}
			}
		}
	}

	// ---- processing ----

	/** Makes the processing task for the chosen range and options. */
	public abstract BaseEditorTask createEditorTask();

	/** Starts processing the selected range. */
	public void startProcessing() {
		if (isRunning() || isFinishing()) {
			return;
		}
		if (endMs - startMs < Math.min(MIN_RANGE_MS, durationMs)) {
			Toast.makeText(this, R.string.chooser_range_too_short, Toast.LENGTH_SHORT).show();
			return;
		}
		BaseEditorTask task;
		try {
			task = createEditorTask();
		} catch (RuntimeException e) {
			Log.e(TAG, "creating the task has failed", e);
			onProcessingFailed();
			return;
		}
		if (task == null) {
			return;
		}
		task.watermarkEnabled = isWatermarkEnabled();
		task.activityHolder = new unnamed.ActivityHolder(this);
		editorTask = task;
		((ReverseApp2) getApplication()).logEvent(null, "processing_started");

		savedOrientation = getRequestedOrientation();
		// The screen keeps its orientation while the video is processed.
		setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
		}
		showProcessing(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void showProcessing(BaseEditorTask task) {
		applyLoadingBackground();
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
		}
		if (progressBar != null) {
			progressBar.setMax(1000);
			progressBar.setProgress((int) (task.progress * 1000));
			task.progressBar = progressBar;
		}
		setControlsEnabled(false);
	}

	public void setControlsEnabled(boolean enabled) {
		if (startButton != null) {
			startButton.setEnabled(enabled);
		}
		if (optionsButton != null) {
			optionsButton.setEnabled(enabled);
		}
		if (rangeSeekBar != null) {
			rangeSeekBar.setEnabled(enabled);
		}
	}

	/** Hides the processing screen. */
	public void dismissProgress() {
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.GONE);
		}
		BaseEditorTask task = editorTask;
		if (task != null) {
			task.progressBar = null;
		}
	}

	/** Asks whether to stop the processing. */
	public void confirmStopProcessing() {
		if (!isRunning() || isFinishing()) {
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage(R.string.chooser_stop_processing)
				.setPositiveButton(R.string.chooser_stop_processing_confirm, new DialogClickHandler(new DelegateHolder(this, 0), 2))
				.setNegativeButton(R.string.chooser_stop_processing_continue, null)
				.show();
	}

	/** The user confirmed stopping: the task is told and its ffmpeg runs end. */
	public void onFrameDialogConfirmed() {
		BaseEditorTask task = editorTask;
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
			return;
		}
		task.cancelled = true;
		// Further ffmpeg runs end at once; the task resets this when it finishes.
		FfmpegManager.disabled = true;
		for (Integer pid : FfmpegManager.getSavedPids(this)) {
			try {
				android.os.Process.killProcess(pid);
			} catch (Throwable ignored) {
			}
		}
		if (progressBar != null) {
			progressBar.setIndeterminate(true);
		}
	}

	/**
	 * Back to choosing after processing ended or was stopped. play starts the preview again.
	 */
	public void restoreEditor(boolean play) {
		dismissProgress();
		if (progressBar != null) {
			progressBar.setIndeterminate(false);
			progressBar.setProgress(0);
		}
		setControlsEnabled(true);
		setRequestedOrientation(savedOrientation);
		if (videoView != null) {
			videoPrepared = false;
			playWhenPrepared = play;
			videoView.setVideoPath(sourceVideoPath);
		}
	}

	/** After a dialog over the chooser was closed. */
	public void resumeAfterDialog() {
		restoreEditor(true);
	}

	/** The video is ready: it opens in the player. */
	public void onVideoReady(Uri videoUri, boolean publicOutput, File thumb) {
		countProcessedMovie();
		((ReverseApp2) getApplication()).logEvent(null, "processing_finished");
		restoreEditor(false);
		if (isFinishing()) {
			return;
		}
		Intent intent = ((VideoLibraryApp) getApplication()).createPlayerIntent();
		VideoPlayer.putVideoExtras(intent, videoUri, false, thumb != null ? thumb.getAbsolutePath() : null, false);
		startActivity(intent);
	}

	/** Processing failed: the reason is told (no space left, or an ffmpeg failure). */
	public void onProcessingFailed() {
		if (isFinishing()) {
			return;
		}
		createProcessingFailedDialog().show();
	}

	protected AlertDialog.Builder createProcessingFailedDialog() {
		BaseEditorTask task = editorTask;
		boolean noSpace = task != null && (task.noSpaceLeft || task.resultCode == 2);
		return new AlertDialog.Builder(this)
				.setTitle(R.string.chooser_processing_failed_title)
				.setMessage(noSpace ? R.string.chooser_no_space : R.string.chooser_processing_failed)
				.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 3))
				.setCancelable(false);
	}

	/** Counts the videos processed, in the usage preferences (processedMoviesCount). */
	private void countProcessedMovie() {
		SharedPreferences prefs = AppUtils.getUsagePreferences(this);
		prefs.edit().putInt("processedMoviesCount", prefs.getInt("processedMoviesCount", 0) + 1).apply();
	}
}
