package com.mobile.bizo.videolibrary;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.common.FirebaseHelper;
import com.mobile.bizo.common.LoggerSP;
import com.mobile.bizo.common.ShareHelper;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityAdLoader;
import unnamed.AdController;
import unnamed.AdLoader;
import unnamed.AppUtils;
import unnamed.ButtonArranger;
import unnamed.ClickDispatcher;
import unnamed.ControllerHandler;
import unnamed.DialogClickHandler;
import unnamed.FlagBuilder;
import unnamed.MultiRoleListener;
import unnamed.PlayerControl;
import unnamed.RecordingActions;
import unnamed.ReverseApp2;
import unnamed.SaveVideoTask;
import unnamed.SavedVideo;
import unnamed.SdkUtils2;
import unnamed.SeekListener;
import unnamed.ShareApp;
import unnamed.TaskListener;
import unnamed.VideoControllerView;
import unnamed.VideoPlayerListener;
import unnamed.WrappingDelegate;

/**
 * Plays a made video (ExoPlayer) under the app's own controller (VideoControllerView, bound by
 * VideoPlayerListener once the video is ready): play/pause and seeking, sharing to YouTube,
 * TikTok, Facebook, Instagram, mail, MMS and any other app, the sibling apps, deleting the video
 * (DialogClickHandler) and saving a copy to the gallery (SaveVideoTask). Interstitials may follow
 * the end of the video, a save and the exit, as the remote config allows; a short feedback
 * question may follow the end of the video.
 */
public class VideoPlayer extends BaseActivity implements PlayerControl {
	private static final String TAG = "VideoPlayer";

	public static final String EXTRA_VIDEO_URI = "videoUri";
	public static final String EXTRA_OPEN_MORE_MENU = "openMoreMenu";
	public static final String EXTRA_THUMBNAIL_PATH = "thumbnailPath";
	public static final String EXTRA_SHOW_CONTROLS = "showPlaybackControls";
	/** In the result: true when the video was deleted in the player (the data is its Uri). */
	public static final String EXTRA_VIDEO_DELETED = "videoDeleted";

	/**
	 * DialogClickHandler has no case of its own for this action: its default branch deletes the
	 * player's video.
	 */
	public static final int DELETE_DIALOG_ACTION = 100;
	/** MultiRoleListener's apply builds the TikTok intent whatever its type; this one is the player's. */
	private static final int TIKTOK_MAPPER_TYPE = 31;
	/** WrappingDelegate's apply builds the "other apps" chooser whatever its kind; this one is the player's. */
	private static final int OTHER_SHARE_KIND = 1;

	public static final int SHARE_YOUTUBE = 0;
	public static final int SHARE_TIKTOK = 1;
	public static final int SHARE_FACEBOOK = 2;
	public static final int SHARE_INSTAGRAM = 3;
	public static final int SHARE_MAIL = 4;
	public static final int SHARE_MMS = 5;
	public static final int SHARE_OTHER = 6;
	/** The targets' names in the events. */
	private static final String[] SHARE_TARGET_KEYS = {"youtube", "tiktok", "facebook", "instagram", "mail", "mms", "other"};

	protected static final int CONTROLLER_TIMEOUT_MS = 3000;
	private static final String PREF_FEEDBACK_GIVEN = "playerFeedbackGiven";
	private static final String STATE_POSITION = "resumePositionMs";
	private static final String STATE_COMPLETED = "playbackCompleted";
	private static final String STATE_SAVED_URI = "savedVideoUri";

	/**
	 * Puts what the player needs into intent: the video, the thumbnail shown until the first frame
	 * (may be null), whether the controller opens with its lower panel (more share targets, delete)
	 * open and whether it shows as soon as the video is ready.
	 */
	public static void putVideoExtras(Intent intent, Uri videoUri, boolean openMoreMenu, String thumbnailPath, boolean showPlaybackControls) {
		intent.putExtra(EXTRA_VIDEO_URI, videoUri);
		intent.putExtra(EXTRA_OPEN_MORE_MENU, openMoreMenu);
		intent.putExtra(EXTRA_THUMBNAIL_PATH, thumbnailPath);
		intent.putExtra(EXTRA_SHOW_CONTROLS, showPlaybackControls);
	}

	public Uri videoUri;
	/** The file of the video, when it has one the app can reach (null for some content Uris). */
	public String videoPath;
	public String thumbnailPath;
	public boolean openMoreMenu;
	public boolean showPlaybackControls;
	/** The copy made by Save, once there is one. */
	public Uri savedVideoUri;

	public ExoPlayer playbackController;
	public View videoView;
	public ViewGroup controllerAnchor;
	public VideoControllerView controller;
	public ImageView thumbnailView;
	public View loadingView;
	public View saveButton;
	public View feedbackView;
	public final VideoCallbacks videoCallbacks = new VideoCallbacks(this);

	/** The interstitials of the player, in the order of the "video_player_ads" config. */
	public final ArrayList<AdController> adProviders = new ArrayList<AdController>();
	/** The dialog counting down to an interstitial (CountdownRunnable), while it shows. */
	public Dialog waitDialog;
	/** The orientation to go back to after the interstitial wait locked it. */
	public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	/** True while there is no ExoPlayer (before the first start, after stop and destroy). */
	public boolean released = true;
	public boolean retriedAfterError;
	public boolean errorShown;
	/** The application logs no events (it is not the app's analytics application). */
	public boolean analyticsDisabled;
	/** The video played to its end at least once. */
	public boolean playbackFinished;
	/** The playback stands at the end of the video. */
	public boolean playbackCompleted;
	public int resumePositionMs;

	public SaveVideoTask saveTask;
	private ProgressDialog saveProgress;
	private boolean resumePlaying = true;
	private boolean feedbackShown;
	private boolean exitAdShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsDisabled = !(getApplication() instanceof ReverseApp2);
		Intent intent = getIntent();
		videoUri = intent.getParcelableExtra(EXTRA_VIDEO_URI);
		if (videoUri == null) {
			Toast.makeText(this, R.string.movie_opening_error, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		thumbnailPath = intent.getStringExtra(EXTRA_THUMBNAIL_PATH);
		openMoreMenu = intent.getBooleanExtra(EXTRA_OPEN_MORE_MENU, false);
		showPlaybackControls = intent.getBooleanExtra(EXTRA_SHOW_CONTROLS, false);
		videoPath = FileHelper.getPathFromUri(this, videoUri);
		if (savedInstanceState != null) {
			resumePositionMs = savedInstanceState.getInt(STATE_POSITION, 0);
			playbackCompleted = savedInstanceState.getBoolean(STATE_COMPLETED, false);
			savedVideoUri = savedInstanceState.getParcelable(STATE_SAVED_URI);
		}

		setContentView(R.layout.player);
		videoView = findViewById(R.id.player_video);
		((StyledPlayerView) videoView).setUseController(false);
		controllerAnchor = (ViewGroup) findViewById(R.id.player_controller_anchor);
		thumbnailView = (ImageView) findViewById(R.id.player_thumbnail);
		loadingView = findViewById(R.id.player_loading);
		saveButton = findViewById(R.id.player_save);
		feedbackView = findViewById(R.id.player_feedback);

		controller = createController();
		// A tap on the video shows the controller, or hides it when it shows.
		controllerAnchor.setOnClickListener(new PlayerClick(PlayerClick.TOGGLE_CONTROLLER));
		saveButton.setOnClickListener(new PlayerClick(PlayerClick.SAVE));
		saveButton.setVisibility(canSave() ? View.VISIBLE : View.GONE);
		findViewById(R.id.player_feedback_yes).setOnClickListener(new PlayerClick(PlayerClick.FEEDBACK_YES));
		findViewById(R.id.player_feedback_no).setOnClickListener(new PlayerClick(PlayerClick.FEEDBACK_NO));
		showThumbnail();

		initPlayerAds();
		logEvent("player_opened");
	}

	protected VideoControllerView createController() {
		VideoControllerView view = new VideoControllerView(this);
		view.videoPlayer = this;
		view.handler = new ControllerHandler(view);
		view.buttonLayout = new ButtonArranger();
		view.seekListener = new SeekListener(view);
		view.setDefaultShowTimeout(CONTROLLER_TIMEOUT_MS);
		view.pauseListener = new PlayerClick(PlayerClick.PLAY_PAUSE);
		view.youtubeListener = new PlayerClick(PlayerClick.YOUTUBE);
		view.tiktokListener = new PlayerClick(PlayerClick.TIKTOK);
		view.facebookListener = new PlayerClick(PlayerClick.FACEBOOK);
		view.instagramListener = new PlayerClick(PlayerClick.INSTAGRAM);
		view.moreListener = new PlayerClick(PlayerClick.MORE);
		view.deleteListener = new PlayerClick(PlayerClick.DELETE);
		view.shareListener = new PlayerClick(PlayerClick.SHARE_OTHER);
		view.app0Listener = new PlayerClick(PlayerClick.APP0);
		view.app1Listener = new PlayerClick(PlayerClick.APP1);
		return view;
	}

	private void showThumbnail() {
		if (TextUtils.isEmpty(thumbnailPath) || !new File(thumbnailPath).exists()) {
			thumbnailView.setVisibility(View.GONE);
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		Bitmap thumbnail = BitmapFactory.decodeFile(thumbnailPath, options);
		if (thumbnail != null) {
			thumbnailView.setImageBitmap(thumbnail);
			thumbnailView.setVisibility(View.VISIBLE);
		} else {
			thumbnailView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (videoUri != null && playbackController == null) {
			initPlayer();
		}
	}

	@Override
	protected void onStop() {
		releasePlayer();
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, playbackController != null ? (int) playbackController.getCurrentPosition() : resumePositionMs);
		outState.putBoolean(STATE_COMPLETED, playbackCompleted);
		outState.putParcelable(STATE_SAVED_URI, savedVideoUri);
	}

	@Override
	protected void onDestroy() {
		if (saveTask != null) {
			saveTask.attach(null);
			saveTask = null;
		}
		dismissDialog(saveProgress);
		saveProgress = null;
		dismissDialog(waitDialog);
		waitDialog = null;
		if (controller != null) {
			controller.handler.removeCallbacksAndMessages(null);
		}
		releasePlayer();
		for (AdController ad : adProviders) {
			if (ad instanceof AdLoader) {
				((AdLoader) ad).release();
			}
		}
		super.onDestroy();
	}

	private static void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Throwable ignored) {
				// the window may be gone already
			}
		}
	}

	/** Starts a new ExoPlayer on the video, from the position the last one reached. */
	public void initPlayer() {
		ExoPlayer player = new ExoPlayer.Builder(this).build();
		playbackController = player;
		released = false;
		((StyledPlayerView) videoView).setPlayer(player);
		player.addListener(new VideoPlayerListener(this, openMoreMenu, showPlaybackControls));
		player.setMediaItem(MediaItem.fromUri(videoUri));
		player.prepare();
		if (playbackCompleted) {
			// Back at the start, waiting for replay; the end is not reached (and reacted to) again.
			player.seekTo(0);
			player.setPlayWhenReady(false);
		} else {
			if (resumePositionMs > 0) {
				player.seekTo(resumePositionMs);
			}
			player.setPlayWhenReady(resumePlaying);
		}
		setPlaybackActive(player.getPlayWhenReady());
	}

	/** Lets the ExoPlayer go, keeping the position and whether it played for the next one. */
	public void releasePlayer() {
		ExoPlayer player = playbackController;
		if (player != null) {
			resumePositionMs = (int) player.getCurrentPosition();
			resumePlaying = player.getPlayWhenReady();
			try {
				// The delete (DialogClickHandler) may have released it already.
				player.release();
			} catch (RuntimeException e) {
				Log.w(TAG, "Releasing the player has failed", e);
			}
			playbackController = null;
			((StyledPlayerView) videoView).setPlayer(null);
			if (controller != null) {
				controller.handler.removeCallbacksAndMessages(null);
				controller.setMediaPlayer(null);
				controller.hide();
			}
		}
		released = true;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** A second try after a playback error (VideoPlayerListener). */
	public void retryPlayback() {
		int position = resumePositionMs;
		releasePlayer();
		resumePositionMs = Math.max(position, resumePositionMs);
		initPlayer();
	}

	/** The first frame is ready: the thumbnail and the loading sign give way to the video. */
	public void onPlaybackReady() {
		thumbnailView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	/** The video played to its end. */
	public void onPlaybackFinished() {
		playbackCompleted = true;
		if (!playbackFinished) {
			logEvent("player_video_finished");
		}
		showFeedbackQuestion();
	}

	/** The screen stays on while the video plays; the controller follows the state. */
	public void setPlaybackActive(boolean active) {
		if (active) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (controller != null && controller.mediaPlayer != null) {
			controller.updatePlayPauseButton();
			if (active && controller.showing) {
				controller.handler.sendEmptyMessage(ControllerHandler.MSG_SHOW_PROGRESS);
			}
		}
	}

	@Override
	public boolean isPlaying() {
		ExoPlayer player = playbackController;
		if (player == null) {
			return false;
		}
		int state = player.getPlaybackState();
		return player.getPlayWhenReady() && state != Player.STATE_ENDED && state != Player.STATE_IDLE;
	}

	@Override
	public int getDuration() {
		ExoPlayer player = playbackController;
		return player == null ? 0 : (int) Math.max(0L, player.getDuration());
	}

	@Override
	public void startPlayback() {
		ExoPlayer player = playbackController;
		if (player == null) {
			return;
		}
		if (playbackCompleted || player.getPlaybackState() == Player.STATE_ENDED) {
			player.seekTo(0);
			playbackCompleted = false;
		}
		player.setPlayWhenReady(true);
		setPlaybackActive(true);
	}

	@Override
	public void pausePlayback() {
		ExoPlayer player = playbackController;
		if (player == null) {
			return;
		}
		player.setPlayWhenReady(false);
		setPlaybackActive(false);
	}

	public void seekTo(int positionMs) {
		ExoPlayer player = playbackController;
		if (player == null) {
			return;
		}
		player.seekTo(positionMs);
		playbackCompleted = false;
	}

	/**
	 * Called by VideoPlayerListener once the controller's views are bound: the go-pro button shows
	 * for free users when the config enables it, and the controller's extra share buttons (mail,
	 * MMS) are wired.
	 */
	public void attachGoProButton(View goProButton) {
		if (goProButton != null) {
			boolean show = !isFullVersion() && ((VideoLibraryApp) getApplication()).isGoProButtonEnabled();
			goProButton.setVisibility(show ? View.VISIBLE : View.GONE);
			goProButton.setOnClickListener(new ClickDispatcher(this, 0));
		}
		View controls = controller.controllerView;
		if (controls != null) {
			View mail = controls.findViewById(R.id.player_share_mail);
			if (mail != null) {
				mail.setOnClickListener(new PlayerClick(PlayerClick.MAIL));
			}
			View mms = controls.findViewById(R.id.player_share_mms);
			if (mms != null) {
				mms.setOnClickListener(new PlayerClick(PlayerClick.MMS));
			}
		}
	}

	// ---------------------------------------------------------------- sharing

	/**
	 * The Uri other apps get: the gallery entry (the saved copy when there is one), or a
	 * FileProvider Uri of a file of the app; null when the file can't be offered.
	 */
	public Uri getShareUri() {
		Uri uri = savedVideoUri != null ? savedVideoUri : videoUri;
		if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri;
		}
		try {
			return FileProvider.getUriForFile(this, getPackageName() + RecordingActions.FILE_PROVIDER_SUFFIX, new File(uri.getPath()));
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "No content Uri for " + uri, e);
			return null;
		}
	}

	/** The text that goes with a shared video. */
	protected String getShareText() {
		return ((VideoLibraryApp) getApplication()).getShareText(this);
	}

	/** Builds the share intent of a target (SHARE_*); null when no app takes it. */
	public Intent createShareIntent(int target, Uri uri) {
		String title = getString(R.string.app_name);
		switch (target) {
			case SHARE_YOUTUBE:
				return ShareHelper.getShareToYoutube(this, uri, title, getShareText());
			case SHARE_TIKTOK:
				// Tells the user itself (onShareFailed) when TikTok can't take it.
				return (Intent) new MultiRoleListener(this, TIKTOK_MAPPER_TYPE).apply(uri);
			case SHARE_FACEBOOK:
				return ShareHelper.getShareToFacebook(this, uri, title, getShareText(), ShareHelper.MIME_VIDEO_TYPE);
			case SHARE_INSTAGRAM:
				return ShareHelper.getShareToInstagram(this, uri, title, getShareText(), ShareHelper.MIME_VIDEO_TYPE);
			case SHARE_MAIL:
				return SdkUtils2.createShareVideoIntent(this, uri, true, title, getShareText(), ShareHelper.PACKAGE_GOOGLE_GMAIL_APP, ShareHelper.PACKAGE_MAIL_APP);
			case SHARE_MMS:
				return SdkUtils2.createShareVideoIntent(this, uri, true, null, getShareText(), ShareHelper.PACKAGE_MMS_APP, ShareHelper.PACKAGE_GOOGLE_TALK_APP);
			default:
				return (Intent) new WrappingDelegate(this, OTHER_SHARE_KIND).apply(uri);
		}
	}

	private String getShareTargetName(int target) {
		switch (target) {
			case SHARE_YOUTUBE:
				return getString(R.string.player_app_youtube);
			case SHARE_TIKTOK:
				return "";
			case SHARE_FACEBOOK:
				return getString(R.string.player_app_facebook);
			case SHARE_INSTAGRAM:
				return getString(R.string.player_app_instagram);
			case SHARE_MAIL:
				return getString(R.string.player_app_mail);
			case SHARE_MMS:
				return getString(R.string.player_app_mms);
			default:
				return "";
		}
	}

	/** Sends the video to a target (SHARE_*); false when it could not. */
	public boolean shareTo(int target) {
		String targetName = getShareTargetName(target);
		Uri uri = getShareUri();
		if (uri == null) {
			onShareFailed(targetName);
			return false;
		}
		Intent intent = createShareIntent(target, uri);
		if (intent == null) {
			if (target != SHARE_TIKTOK) {
				onShareFailed(targetName);
			}
			return false;
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			startActivity(intent);
			logEvent("player_share_" + SHARE_TARGET_KEYS[target]);
			return true;
		} catch (ActivityNotFoundException | SecurityException e) {
			Log.w(TAG, "Sharing to " + SHARE_TARGET_KEYS[target] + " has failed", e);
			onShareFailed(targetName);
			return false;
		}
	}

	/** The video could not go to the app named (empty when the name is not known). */
	public void onShareFailed(String appName) {
		String message = TextUtils.isEmpty(appName) ? getString(R.string.player_share_failed) : getString(R.string.player_share_failed_app, appName);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		logEvent("player_share_failed");
	}

	/** The controller's YouTube button. */
	public void onYoutubeClicked() {
		shareTo(SHARE_YOUTUBE);
	}

	/**
	 * A sibling app's button: the video goes to the app when it is installed and takes it;
	 * otherwise its store page opens.
	 */
	public void openShareApp(ShareApp app) {
		Uri uri = getShareUri();
		Intent intent = uri != null ? SdkUtils2.createShareVideoIntent(this, uri, false, null, getShareText(), app.packageName, app.packageName) : null;
		if (intent != null) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(intent);
				logEvent("player_app_" + app.name().toLowerCase());
				return;
			} catch (ActivityNotFoundException | SecurityException e) {
				Log.w(TAG, "Opening " + app.packageName + " has failed", e);
			}
		}
		openApp(app.packageName, true, "player");
	}

	// ---------------------------------------------------------------- delete

	/** Asks, then deletes the video (DialogClickHandler's delete). */
	public void confirmDelete() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.player_delete_title)
				.setMessage(R.string.player_delete_message)
				.setPositiveButton(R.string.player_delete, new DialogClickHandler(this, DELETE_DIALOG_ACTION))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** The log the delete and other player events go to. */
	public LoggerSP logger() {
		LoggerSP logger = getLogger();
		return logger != null ? logger : new LoggerSP(getApplicationContext(), VideoLibraryApp.LOGGER_PREFERENCES_NAME, 100);
	}

	/** Tells whoever opened the player what became of the video. */
	public static class VideoCallbacks {
		private final VideoPlayer player;

		public VideoCallbacks(VideoPlayer player) {
			this.player = player;
		}

		/** The video was deleted: the opener (the gallery) finds it in the result. */
		public void notifyDeleted() {
			Intent data = new Intent();
			data.setData(player.videoUri);
			data.putExtra(EXTRA_VIDEO_DELETED, true);
			player.setResult(RESULT_OK, data);
			player.logEvent("player_video_deleted");
		}
	}

	// ---------------------------------------------------------------- save

	/** Whether the shown video is an entry of the gallery (MediaStore) already. */
	public boolean isSavedToGallery() {
		Uri uri = savedVideoUri != null ? savedVideoUri : videoUri;
		return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
	}

	/** Save is offered for a video file of the app that is not in the gallery yet. */
	public boolean canSave() {
		return !isSavedToGallery() && !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
	}

	/** Copies the video into the shared Movies folder (SaveVideoTask), with its thumbnail. */
	public void saveVideo() {
		if (saveTask != null || !canSave()) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			requestPermission(new Runnable() {
				@Override
				public void run() {
					startSaveTask();
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} else {
			startSaveTask();
		}
	}

	@SuppressWarnings("unchecked")
	private void startSaveTask() {
		if (saveTask != null || isFinishing()) {
			return;
		}
		SaveVideoTask task = new SaveVideoTask();
		task.videoPlayer = this;
		task.sourcePath = videoPath;
		task.name = getString(R.string.player_saving);
		saveTask = task;
		saveProgress = new ProgressDialog(this);
		saveProgress.setIndeterminate(true);
		saveProgress.setCancelable(false);
		saveProgress.show();
		task.attach(new SaveListener());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		logEvent("player_save_started");
	}

	/** What SaveVideoTask reports to. */
	private class SaveListener implements TaskListener {
		@Override
		public void onTaskProgress(String title, int progress) {
			if (saveProgress != null) {
				saveProgress.setMessage(title);
			}
		}

		@Override
		public void onTaskFinished(FlagBuilder result) {
			saveTask = null;
			dismissDialog(saveProgress);
			saveProgress = null;
			if (isFinishing() || isDestroyed()) {
				return;
			}
			if (result != null && result.success && result.value instanceof SavedVideo) {
				savedVideoUri = ((SavedVideo) result.value).uri;
				saveButton.setVisibility(View.GONE);
				Toast.makeText(VideoPlayer.this, R.string.player_saved, Toast.LENGTH_LONG).show();
				logEvent("player_video_saved");
				if (FirebaseHelper.getFCMBoolean(VideoPlayer.this, VideoLibraryApp.SAVE_ADS_ENABLED, false) && canShowAds()) {
					showInterstitial();
				}
			} else {
				Toast.makeText(VideoPlayer.this, R.string.player_save_failed, Toast.LENGTH_LONG).show();
				logEvent("player_save_failed");
			}
		}
	}

	// ---------------------------------------------------------------- ads

	/** Interstitials are allowed in the player by the config and the app. */
	public boolean isAdsEnabled() {
		return FirebaseHelper.getFCMBoolean(this, VideoLibraryApp.VIDEO_PLAYER_ADS_ENABLED, true)
				&& ((VideoLibraryApp) getApplication()).isInterstitialEnabled();
	}

	public boolean isPremiumUser() {
		return isFullVersion();
	}

	/** An interstitial may be loaded and shown now (ActivityAdLoader asks before each load). */
	public boolean canShowAds() {
		return isAdsEnabled() && !isPremiumUser() && !isFinishing();
	}

	/** One interstitial loader for each network named in the "video_player_ads" config. */
	protected void initPlayerAds() {
		if (!canShowAds()) {
			return;
		}
		boolean exitAd = FirebaseHelper.getFCMBoolean(this, VideoLibraryApp.PLAYER_AD_ON_EXIT, false);
		String networks = getConfigString(VideoLibraryApp.VIDEO_PLAYER_ADS, "");
		for (String network : networks.split(",")) {
			String name = network.trim();
			if (!name.isEmpty()) {
				adProviders.add(new ActivityAdLoader(this, this, getPlayerAdUnitId(name), exitAd));
			}
		}
		for (AdController ad : adProviders) {
			ad.loadAd();
		}
	}

	/** The ad unit of a network of the "video_player_ads" config; the name itself for the others. */
	protected String getPlayerAdUnitId(String network) {
		VideoLibraryApp app = (VideoLibraryApp) getApplication();
		try {
			if ("admob".equals(network)) {
				return app.getInterstitialAdUnitId();
			}
			if ("fb".equals(network)) {
				return app.getFbAdUnitId();
			}
		} catch (NotImplementedException e) {
			Log.i(TAG, "No " + network + " ad unit in this app");
			return null;
		}
		return network;
	}

	private String getConfigString(String key, String defaultValue) {
		if (getApplication() instanceof AppLibraryApp && !((AppLibraryApp) getApplication()).isFirebaseRemoteConfigEnabled()) {
			return defaultValue;
		}
		try {
			FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
			return config.getKeysByPrefix(key).contains(key) ? config.getString(key) : defaultValue;
		} catch (IllegalStateException e) {
			return defaultValue;
		}
	}

	public boolean isInterstitialLoaded() {
		for (AdController ad : adProviders) {
			if (ad.isAdReady()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInterstitialLoading() {
		for (AdController ad : adProviders) {
			if (ad instanceof AdLoader && ((AdLoader) ad).loading) {
				return true;
			}
		}
		return false;
	}

	/** Shows the first interstitial that is ready; false when none is. */
	public boolean showInterstitial() {
		for (AdController ad : adProviders) {
			if (ad.isAdReady() && ad.showAd(null)) {
				logEvent("player_interstitial_shown");
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!exitAdShown && FirebaseHelper.getFCMBoolean(this, VideoLibraryApp.PLAYER_AD_ON_EXIT, false) && canShowAds()) {
			exitAdShown = true;
			showInterstitial();
		}
		super.onBackPressed();
	}

	// ---------------------------------------------------------------- feedback

	/** After the video ends: "do you like the result?", when the config asks for it, once. */
	protected void showFeedbackQuestion() {
		if (feedbackShown || feedbackView == null || !FirebaseHelper.getFCMBoolean(this, VideoLibraryApp.PLAYER_FEEDBACK_ENABLED, false)) {
			return;
		}
		if (AppUtils.getUsagePreferences(this).getBoolean(PREF_FEEDBACK_GIVEN, false)) {
			return;
		}
		feedbackShown = true;
		feedbackView.setVisibility(View.VISIBLE);
		logEvent("player_feedback_shown");
	}

	/** The answer: a happy user is asked for a rating in the store. */
	public void onFeedback(boolean liked) {
		feedbackView.setVisibility(View.GONE);
		AppUtils.getUsagePreferences(this).edit().putBoolean(PREF_FEEDBACK_GIVEN, true).apply();
		logEvent(liked ? "player_feedback_positive" : "player_feedback_negative");
		if (liked) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.player_feedback_rate_title)
					.setMessage(R.string.player_feedback_rate_message)
					.setPositiveButton(R.string.player_feedback_rate, new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(android.content.DialogInterface dialog, int which) {
							openApp(getPackageName(), true, "player_feedback");
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.show();
		} else {
			Toast.makeText(this, R.string.player_feedback_thanks, Toast.LENGTH_LONG).show();
		}
	}

	// ---------------------------------------------------------------- misc

	public void logEvent(String name) {
		if (!analyticsDisabled) {
			((ReverseApp2) getApplication()).logEvent(null, name);
		}
	}

	/** The player's buttons. */
	private class PlayerClick implements View.OnClickListener {
		static final int TOGGLE_CONTROLLER = 0;
		static final int PLAY_PAUSE = 1;
		static final int YOUTUBE = 2;
		static final int TIKTOK = 3;
		static final int FACEBOOK = 4;
		static final int INSTAGRAM = 5;
		static final int MORE = 6;
		static final int DELETE = 7;
		static final int SHARE_OTHER = 8;
		static final int APP0 = 9;
		static final int APP1 = 10;
		static final int MAIL = 11;
		static final int MMS = 12;
		static final int SAVE = 13;
		static final int FEEDBACK_YES = 14;
		static final int FEEDBACK_NO = 15;

		private final int action;

		PlayerClick(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			VideoControllerView view = controller;
			switch (action) {
				case TOGGLE_CONTROLLER:
					if (view.showing) {
						view.hide();
					} else {
						view.show(view.defaultShowTimeout);
					}
					return;
				case PLAY_PAUSE:
					if (isPlaying()) {
						pausePlayback();
					} else {
						startPlayback();
					}
					view.show(view.defaultShowTimeout);
					return;
				case YOUTUBE:
					onYoutubeClicked();
					return;
				case TIKTOK:
					shareTo(SHARE_TIKTOK);
					return;
				case FACEBOOK:
					shareTo(SHARE_FACEBOOK);
					return;
				case INSTAGRAM:
					shareTo(SHARE_INSTAGRAM);
					return;
				case MORE:
					if (view.moreContainer != null) {
						boolean open = view.moreContainer.getVisibility() == View.VISIBLE;
						view.moreContainer.setVisibility(open ? View.GONE : View.VISIBLE);
					}
					view.show(view.defaultShowTimeout);
					return;
				case DELETE:
					confirmDelete();
					return;
				case SHARE_OTHER:
					shareTo(VideoPlayer.SHARE_OTHER);
					return;
				case APP0:
					openShareApp(view.firstApp);
					return;
				case APP1:
					openShareApp(view.secondApp);
					return;
				case MAIL:
					shareTo(SHARE_MAIL);
					return;
				case MMS:
					shareTo(SHARE_MMS);
					return;
				case SAVE:
					saveVideo();
					return;
				case FEEDBACK_YES:
					onFeedback(true);
					return;
				default:
					onFeedback(false);
					return;
			}
		}
	}
}
