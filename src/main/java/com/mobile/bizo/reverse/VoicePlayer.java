package com.mobile.bizo.reverse;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Plays one voice recording at a time with a MediaPlayer; playing another file stops the current
 * one, and the player is released when playback ends or is stopped.
 */
public final class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private static final String TAG = "VoicePlayer";

	private final Context context;
	private MediaPlayer mediaPlayer;
	private File playingFile;

	public VoicePlayer(Context context) {
		this.context = context;
	}

	/**
	 * Plays file from its start. False, with a message to the user, when it cannot be played.
	 */
	public boolean play(File file) {
		stop();
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(file.getAbsolutePath());
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.prepare();
			player.start();
		} catch (IOException | RuntimeException e) {
			Log.w(TAG, "Cannot play " + file, e);
			player.release();
			Toast.makeText(context, R.string.voice_play_error, Toast.LENGTH_SHORT).show();
			return false;
		}
		mediaPlayer = player;
		playingFile = file;
		return true;
	}

	/** Stops the playback, if any, and releases the player. */
	public void stop() {
		MediaPlayer player = mediaPlayer;
		mediaPlayer = null;
		playingFile = null;
		if (player == null) {
			return;
		}
		try {
			if (player.isPlaying()) {
				player.stop();
			}
		} catch (IllegalStateException e) {
			// a player in an error state is only released
		}
		player.release();
	}

	public boolean isPlaying() {
		return mediaPlayer != null;
	}

	/** The file being played, or null. */
	public File getPlayingFile() {
		return playingFile;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (player == mediaPlayer) {
			stop();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		Log.w(TAG, "Playback error " + what + "/" + extra + " for " + playingFile);
		if (player == mediaPlayer) {
			stop();
		}
		return true;
	}
}
