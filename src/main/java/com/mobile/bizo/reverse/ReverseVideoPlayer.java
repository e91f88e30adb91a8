package com.mobile.bizo.reverse;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mobile.bizo.videolibrary.VideoPlayer;

import unnamed.AppUtils;
import unnamed.VideoPlayerDialogListener;

/**
 * The player of the reversed and edited videos. YouTube gets its own flow: the first time, a note
 * on what happens (VideoPlayerDialogListener 0 stores that it was read and starts the upload);
 * back from the YouTube app, the user tells whether the video went up (VideoPlayerDialogListener
 * 1), and the YouTube button of that video is not offered again.
 */
public class ReverseVideoPlayer extends VideoPlayer {
	/** No YouTube upload under way. */
	public static final int DEFAULT_STATE = 0;
	/** The video was handed to the YouTube app; the user has not said yet whether it went up. */
	public static final int UPLOAD_STARTED_STATE = 1;

	private static final String PREF_INFO_DIALOG_SHOWED = "youtubeInfoDialogShowed";
	private static final String PREF_SHARED_PREFIX = "youtubeShared_";
	private static final String STATE_YOUTUBE = "youtubeState";

	/** The video on screen, the key of its YouTube flag. */
	public Uri currentVideo;
	/** The controller's YouTube button, once the controller is bound. */
	public View youtubeShareButton;
	public int youtubeState = DEFAULT_STATE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentVideo = videoUri;
		if (savedInstanceState != null) {
			youtubeState = savedInstanceState.getInt(STATE_YOUTUBE, DEFAULT_STATE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_YOUTUBE, youtubeState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (youtubeState == UPLOAD_STARTED_STATE && currentVideo != null) {
			youtubeState = DEFAULT_STATE;
			new AlertDialog.Builder(this)
					.setMessage(R.string.player_youtube_uploaded_question)
					.setPositiveButton(R.string.player_youtube_uploaded_yes, new VideoPlayerDialogListener(this, 1))
					.setNegativeButton(R.string.player_youtube_uploaded_no, null)
					.show();
		}
	}

	@Override
	public void attachGoProButton(View goProButton) {
		super.attachGoProButton(goProButton);
		youtubeShareButton = controller.youtubeButton;
		if (youtubeShareButton != null && isSharedOnYoutube()) {
			youtubeShareButton.setVisibility(View.GONE);
		}
	}

	public boolean isSharedOnYoutube() {
		return currentVideo != null && AppUtils.getUsagePreferences(getApplicationContext()).getBoolean(PREF_SHARED_PREFIX + currentVideo.toString(), false);
	}

	@Override
	public void onYoutubeClicked() {
		if (AppUtils.getUsagePreferences(getApplicationContext()).getBoolean(PREF_INFO_DIALOG_SHOWED, false)) {
			uploadToYoutube();
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(R.string.player_youtube_info_title)
				.setMessage(R.string.player_youtube_info_message)
				.setPositiveButton(android.R.string.ok, new VideoPlayerDialogListener(this, 0))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** Hands the video to the YouTube app, where the user publishes it. */
	public void uploadToYoutube() {
		if (shareTo(SHARE_YOUTUBE)) {
			youtubeState = UPLOAD_STARTED_STATE;
		}
	}
}
