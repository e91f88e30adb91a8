package com.mobile.bizo.videolibrary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.bizo.common.LoggerSP;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AppUtils;
import unnamed.CopyVideoTask;
import unnamed.FlagBuilder;
import unnamed.TaskListener;
import unnamed.TaskRunnable4;
import unnamed.VideoData;

/**
 * The editor's start screen: the user picks a video, it is copied into the app's storage and
 * probed (CopyVideoTask), then the frame chooser opens with it. It also takes the "autoload"
 * extras that notifications and promotions start it with.
 */
public abstract class VideoEditor extends BaseMusicActivity {
	private static final String TAG = "VideoEditor";

	public static final int REQUEST_PICK_VIDEO = 5101;

	public static final String AUTOLOAD_PRO_BUY = "autoloadProBuy";
	public static final String AUTOLOAD_VIDEO_URI = "autoloadVideoUri";
	public static final String AUTOLOAD_PAGE = "autoloadPage";
	public static final String AUTOLOAD_EXAMPLE_VIDEO_ID = "autoloadExampleVideoId";
	private static final String AUTOLOAD_PRO_BUY_HANDLING_NEEDED = "autoloadProBuyHandlingNeeded";

	/** Extras the frame chooser is started with. */
	public static final String EXTRA_VIDEO_PATH = "videoPath";
	public static final String EXTRA_ORG_SOURCE_VIDEO_PATH = "org_source_video_filepath";
	public static final String EXTRA_DURATION_MS = "durationMs";
	public static final String EXTRA_VIDEO_WIDTH = "videoWidth";
	public static final String EXTRA_VIDEO_HEIGHT = "videoHeight";
	public static final String EXTRA_VIDEO_ROTATION = "videoRotation";

	/** The video being loaded; static so that it outlives a recreated screen. */
	public static CopyVideoTask loadTask;
	/** True while the menu is resumed; app-open ads don't show over it. */
	public static boolean isRunning;

	public final Object loadLock = new Object();
	/**
	 * Set while the screen is not resumed (before the first onResume and between onPause and
	 * onResume); results that come then wait in the pending fields.
	 */
	public boolean isPaused = true;
	public boolean pendingLoadFailure;
	public VideoData pendingVideo;

	/** Guards the ad shown while a video loads and the results that wait for it. */
	public final Object adLock = new Object();
	public boolean adInProgress;
	public FlagBuilder pendingResult;
	public boolean pendingFinish;

	private ProgressDialog loadingDialog;

	private final TaskListener copyListener = new TaskListener() {
		@Override
		public void onTaskProgress(String title, int progress) {
			showLoadingDialog(title);
		}

		@Override
		public void onTaskFinished(FlagBuilder result) {
			onCopyFinished(result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			saveAutoloadExtras(getIntent());
		}
		// First the onboarding (on the first launch), then the user's age, until answered.
		if (!showOnboardingIfNeeded()) {
			askUserAgeIfNeeded();
		}
		CopyVideoTask task = loadTask;
		if (task != null) {
			// A load started by an earlier instance of this screen goes on here.
			if (task.getStatus() == AsyncTask.Status.FINISHED) {
				onCopyFinished(task.result);
			} else {
				task.editor = this;
				task.callback = copyListener;
				showLoadingDialog(task.title);
			}
		}
		// Observed rather than overridden, so subclasses keep onDestroy's access as they declare it.
		getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					detachLoad();
				}
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		saveAutoloadExtras(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunning = true;
		VideoData video;
		boolean failure;
		synchronized (loadLock) {
			isPaused = false;
			video = pendingVideo;
			pendingVideo = null;
			failure = pendingLoadFailure;
			pendingLoadFailure = false;
		}
		if (failure) {
			handleLoadFailure();
		} else if (video != null) {
			showLoadedVideo(video.file.getAbsolutePath(), video);
		}
		synchronized (adLock) {
			if (adInProgress) {
				return;
			}
		}
		deliverPendingResult();
		handleAutoload();
		if (onboarding == null) {
			showRateDialogIfNeeded();
		}
	}

	@Override
	protected void onPause() {
		isRunning = false;
		synchronized (loadLock) {
			isPaused = true;
		}
		super.onPause();
	}

	private void detachLoad() {
		dismissLoadingDialog();
		CopyVideoTask task = loadTask;
		if (task != null) {
			// Detached: a result that comes now is kept by the task for the next instance.
			task.callback = null;
			if (isFinishing() && !isChangingConfigurations()) {
				task.cancel(true);
				loadTask = null;
			}
		}
	}

	@Override
	public void onBackPressed() {
		synchronized (adLock) {
			if (adInProgress) {
				// Leaves once the ad is closed.
				pendingFinish = true;
				return;
			}
		}
		super.onBackPressed();
	}

	/** Opens the system picker for a video; the answer comes to onActivityResult. */
	public void pickVideo(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.menu_no_video_picker, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK) {
			Uri uri = data != null ? data.getData() : null;
			// Handled after the screen has resumed.
			handler.post(new TaskRunnable4(21, uri, this));
		}
	}

	/**
	 * Takes a picked (recorded = false) or recorded video: it is copied in and probed, then the
	 * frame chooser opens.
	 */
	public void onVideoResult(boolean recorded, Uri uri) {
		log("VideoEditor.onVideoResult recorded=" + recorded + ", uri=" + uri);
		if (uri == null) {
			handleLoadFailure();
			return;
		}
		copyVideo(uri);
	}

	/** Copies the video at uri into the app's files ("movie") on a background thread. */
	public void copyVideo(Uri uri) {
		CopyVideoTask previous = loadTask;
		if (previous != null) {
			previous.callback = null;
			previous.cancel(true);
		}
		CopyVideoTask task = new CopyVideoTask();
		task.editor = this;
		task.videoUri = uri;
		task.title = getString(R.string.menu_loading_video);
		task.outputFile = new File(getFilesDir(), "movie");
		task.deadline = new AtomicLong(0L);
		task.callback = copyListener;
		loadTask = task;
		showLoadingDialog(task.title);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The copy has ended; result is null when it was cancelled. */
	public void onCopyFinished(FlagBuilder result) {
		loadTask = null;
		dismissLoadingDialog();
		synchronized (adLock) {
			if (adInProgress || isPaused) {
				pendingResult = result;
				return;
			}
		}
		handleCopyResult(result);
	}

	/** Hands on a copy result that waited for an ad to close or for the screen to resume. */
	public void deliverPendingResult() {
		FlagBuilder result;
		synchronized (adLock) {
			result = pendingResult;
			pendingResult = null;
		}
		if (result != null) {
			handleCopyResult(result);
		}
	}

	private void handleCopyResult(FlagBuilder result) {
		if (isFinishing()) {
			return;
		}
		if (result == null || !result.success || !(result.payload instanceof VideoData)) {
			handleLoadFailure();
			return;
		}
		VideoData video = (VideoData) result.payload;
		showLoadedVideo(video.file.getAbsolutePath(), video);
	}

	/** Opens the frame chooser with a video loaded into the app's storage. */
	public void showLoadedVideo(String path, VideoData video) {
		if (isFinishing()) {
			return;
		}
		log("VideoEditor.showLoadedVideo " + path);
		Intent intent = createFrameChooserIntent(path);
		if (video != null) {
			intent.putExtra(EXTRA_ORG_SOURCE_VIDEO_PATH, video.path);
			intent.putExtra(EXTRA_DURATION_MS, (long) video.duration);
			intent.putExtra(EXTRA_VIDEO_WIDTH, video.width);
			intent.putExtra(EXTRA_VIDEO_HEIGHT, video.height);
			intent.putExtra(EXTRA_VIDEO_ROTATION, video.rotation);
		}
		startActivity(intent);
	}

	private Intent createFrameChooserIntent(String videoPath) {
		Intent intent = ((VideoLibraryApp) getApplication()).createFrameChooserIntent();
		intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
		return intent;
	}

	public void handleLoadFailure() {
		dismissLoadingDialog();
		if (!isFinishing()) {
			Toast.makeText(this, R.string.menu_video_load_error, Toast.LENGTH_LONG).show();
		}
	}

	/** The user confirmed stopping the video load. */
	public void onEditorDialogConfirmed() {
		CopyVideoTask task = loadTask;
		if (task != null) {
			task.callback = null;
			task.cancel(true);
			loadTask = null;
		}
		dismissLoadingDialog();
	}

	private void showLoadingDialog(String title) {
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					confirmStopLoading();
				}
			});
		}
		loadingDialog.setMessage(title);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	private void confirmStopLoading() {
		if (loadTask == null || isFinishing()) {
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage(R.string.menu_stop_loading_message)
				.setPositiveButton(R.string.menu_stop_loading_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onEditorDialogConfirmed();
					}
				})
				.setNegativeButton(R.string.menu_stop_loading_continue, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CopyVideoTask task = loadTask;
						if (task != null) {
							showLoadingDialog(task.title);
						}
					}
				})
				.show();
	}

	/**
	 * Keeps the autoload extras of the starting intent in the usage preferences until they are
	 * handled (handleAutoload).
	 */
	protected void saveAutoloadExtras(Intent intent) {
		Bundle extras = intent != null ? intent.getExtras() : null;
		if (extras == null) {
			return;
		}
		if (extras.get(AUTOLOAD_PRO_BUY) != null) {
			AppUtils.setProBuyHandlingNeeded(this, true);
		}
		SharedPreferences.Editor editor = AppUtils.getUsagePreferences(this).edit();
		String[] keys = {AUTOLOAD_VIDEO_URI, AUTOLOAD_PAGE, AUTOLOAD_EXAMPLE_VIDEO_ID};
		for (String key : keys) {
			Object value = extras.get(key);
			if (value != null) {
				editor.putString(key, String.valueOf(value));
			}
		}
		editor.commit();
		// Taken once: a recreated screen must not take them again.
		intent.removeExtra(AUTOLOAD_PRO_BUY);
		for (String key : keys) {
			intent.removeExtra(key);
		}
	}

	/**
	 * Handles the saved autoload requests once and clears them: the pro offer, a video to load,
	 * a page of the menu and an example video.
	 */
	protected void handleAutoload() {
		SharedPreferences prefs = AppUtils.getUsagePreferences(this);
		boolean proBuy = prefs.getBoolean(AUTOLOAD_PRO_BUY_HANDLING_NEEDED, false);
		String videoUri = prefs.getString(AUTOLOAD_VIDEO_URI, null);
		String page = prefs.getString(AUTOLOAD_PAGE, null);
		String exampleVideoId = prefs.getString(AUTOLOAD_EXAMPLE_VIDEO_ID, null);
		if (!proBuy && videoUri == null && page == null && exampleVideoId == null) {
			return;
		}
		AppUtils.clearAutoloadPrefs(this);
		if (proBuy && !isFullVersion()) {
			openProDialog(false, null);
		}
		if (videoUri != null) {
			onVideoResult(false, Uri.parse(videoUri));
		} else if (page != null) {
			openPage(page);
		} else if (exampleVideoId != null) {
			onAutoloadExample(exampleVideoId);
		}
	}

	/** Opens a page of the menu by name; "pro" is the pro offer. */
	protected void openPage(String page) {
		if ("pro".equals(page)) {
			openProDialog(false, null);
		} else {
			Log.w(TAG, "Unknown page to open: " + page);
		}
	}

	/** An example video to show was asked for. */
	protected void onAutoloadExample(String exampleVideoId) {
		Log.w(TAG, "No examples here for " + exampleVideoId);
	}

	private void log(String message) {
		LoggerSP logger = getLogger();
		if (logger != null) {
			logger.log(message);
		}
	}
}
