/*
 * Plays one YouTube video, picked by the launching intent's "videoId" extra, and lets the user
 * like or report it. onCreate reads the id, starts the player with this activity as its listener
 * and wires the two buttons; the player callbacks then load the video or show an error. Liked and
 * reported flags live in the app's VideoLibraryDatabase, reached through ReverseApp; each read or
 * write catches any Throwable, logs it and treats it as false. After each write, updateButtons
 * rereads both flags so the labels match what is stored.
 */
package com.mobile.bizo.reverse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.videolibrary.VideoLibraryDatabase;
import com.mobile.bizo.widget.TextFitButton;

public class YoutubeExamplePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Passed to showDialog by the report button and matched in onCreateDialog.
	 */
	protected static final int reportDialogId = 86;
	
	public final static String videoIdExtra = "videoId";
	
	/**
	 * Handed to the recovery error dialog so that its result comes back to onActivityResult.
	 */
	protected static final int recoveryRequestCode = 159;
	/**
	 * Passed as the first argument of both initialize calls.
	 */
	public final static String notNeeded = "not_needed";
	
	protected YouTubePlayerView playerView;
	protected TextFitButton reportButton;
	protected TextFitButton likeButton;
	protected String videoId;

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider youtubePlayerProvider, YouTubePlayer player, boolean wasRestored) {
		// Loads only on a fresh start; a restored player keeps its own state instead of restarting
		// the video.
		if(!wasRestored) {
			//youtube loaded 
			player.loadVideo(videoId);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider youtubePlayerProvider, YouTubeInitializationResult youTubeInitializationResult) {
		// Recoverable errors get the library's dialog, whose result triggers a retry in
		// onActivityResult; other errors only show a toast.
		if (youTubeInitializationResult.isUserRecoverableError()) {
			//error
			youTubeInitializationResult.getErrorDialog(this, recoveryRequestCode).show();
		} else { 
			Toast.makeText(this, R.string.error_initialize_youtube_player, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * A failed lookup counts as not liked, so the button keeps its active label and a click tries
	 * to like again.
	 */
	protected boolean isLiked() {
		try {
			return ((ReverseApp)getApplication()).getVideoLibrary().isLiked(videoId);
		} catch(Throwable e) {
			Log.e("YoutubeExamplePlayer", "isLiked has failed", e);
		}
		
		return false;
	}
	
	protected boolean isReported() {
		try {
			return ((ReverseApp)getApplication()).getVideoLibrary().isReported(videoId);
		} catch(Throwable e) {
			Log.e("YoutubeExamplePlayer", "isReported has failed", e);
		}
		
		return false;
	}
	
	/**
	 * 
	 * @return is ok
	 */
	protected boolean likeVideo() {
		try {
			VideoLibraryDatabase videoLibrary = ((ReverseApp)getApplication()).getVideoLibrary();
			
			// The guard stops a repeat like from calling promoteVideo a second time for the same
			// video.
			if(!isLiked()) {
				// Set mark as liked
				videoLibrary.setLiked(videoId, true);
				videoLibrary.promoteVideo(videoId);
			}
			
			updateButtons();
			
			// Also true when the video was already liked and nothing was written.
			return true;
		} catch(Throwable e) {
			Log.e("YoutubeExamplePlayer", "Like has failed", e);
		}
		
		return false;
	}
	
	/**
	 * 
	 * @return is ok
	 */
	protected boolean reportVideo() {
		try {
			VideoLibraryDatabase videoLibrary = ((ReverseApp)getApplication()).getVideoLibrary();
			// Has no already-reported check; the report button checks isReported before it opens
			// the confirm dialog.
			videoLibrary.setReported(videoId, true);
			updateButtons();
			
			return true;
		} catch(Throwable e) {
			Log.e("YoutubeExamplePlayer", "Report has failed", e);
		}
		
		return false;
	}
	
	protected void updateButtons() {
		// The buttons stay null until onCreate finds them.
		if(reportButton != null) {
			reportButton.setText(isReported() ? R.string.button_text_report_disabled : R.string.button_text_report);
		}
		
		if(likeButton != null) {
			likeButton.setText(isLiked() ? R.string.button_text_like_disabled : R.string.button_text_like);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Retries with any result code, including a cancelled dialog, and the new outcome reaches
		// this listener again.
		if(requestCode == recoveryRequestCode) {
			playerView.initialize(notNeeded, this);
		}
	}
	
	@Override
	public void onCreate(Bundle dbBundle) {
		super.onCreate(dbBundle);
		setContentView(R.layout.youtube_layout);
		
		// Needs the intent to carry extras, or getExtras() returns null; a missing key leaves
		// videoId null.
		videoId = getIntent().getExtras().getString(videoIdExtra);
		
		playerView = (YouTubePlayerView) findViewById(R.id.player);
		playerView.initialize(notNeeded, this);
		
		reportButton = (TextFitButton) findViewById(R.id.report_button);
		reportButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(isReported()) {
					Toast.makeText(getApplicationContext(), R.string.already_reported, Toast.LENGTH_LONG).show();
				} else {
					showDialog(reportDialogId);
				}		
			}
		});
		reportButton.setMaxLines(2);
		
		likeButton = (TextFitButton) findViewById(R.id.like_button);
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isLiked()) {
					Toast.makeText(getApplicationContext(), R.string.already_liked, Toast.LENGTH_LONG).show();
				} else {
					likeVideo();
				}
			}
		});		
		likeButton.setMaxLines(2);
		
		// Sets the first labels from the stored flags.
		updateButtons();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog builds this once and then reuses the same dialog each time it is shown.
		if (id == reportDialogId) {
			return new AlertDialog.Builder(this)
            .setTitle(R.string.report_dialog_title)
            .setMessage(R.string.report_dialog_msg)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	reportVideo();
                	Toast.makeText(getApplicationContext(), R.string.msg_video_reported, Toast.LENGTH_LONG).show();
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();
		} else {
			return super.onCreateDialog(id);
		}
	}

}
