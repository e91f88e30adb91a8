package com.mobile.bizo.reverse;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AudioFileInfo;
import unnamed.ListUtils2;
import unnamed.VoiceActionClickListener;

/**
 * One voice recording: plays it as recorded and reversed, shares it (the reversed copy when there
 * is one) and deletes it with its reversed copy (VoiceActionClickListener, DialogClickHandler 10).
 * The recording's path comes in EXTRA_RECORDING.
 */
public class ReverseVoicePlayerActivity extends BaseActivity {
	public static final String EXTRA_RECORDING = "voiceRecording";
	/** Id of the delete confirmation that VoiceActionClickListener opens. */
	public static int confirmDialogId = 10;

	public File recordingFile;
	/** The reversed copy beside the recording; it may not exist when reversing failed. */
	public File reversedFile;
	public VoicePlayer voicePlayer;
	/** The files of this recording, deleted together (ListUtils2.releaseAll). */
	public final ArrayList<File> voiceResources = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra(EXTRA_RECORDING);
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			finish();
			return;
		}
		recordingFile = new File(path);
		reversedFile = ListUtils2.derivedFile(recordingFile);
		voiceResources.add(recordingFile);
		voiceResources.add(reversedFile);
		voicePlayer = new VoicePlayer(this);

		setContentView(R.layout.reverse_voice_player);
		setTitle(R.string.voice_player_title);
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		((TextView) findViewById(R.id.voice_player_name)).setText(dateFormat.format(new Date(recordingFile.lastModified())));
		((TextView) findViewById(R.id.voice_player_duration)).setText(ReverseVoiceActivity.formatDuration(AudioFileInfo.getDuration(recordingFile)));

		findViewById(R.id.voice_player_play).setOnClickListener(new VoiceActionClickListener(this, 0));
		findViewById(R.id.voice_player_play_reversed).setOnClickListener(new VoiceActionClickListener(this, 1));
		findViewById(R.id.voice_player_play_reversed).setEnabled(reversedFile.exists());
		findViewById(R.id.voice_player_share).setOnClickListener(new VoiceActionClickListener(this, 2));
		findViewById(R.id.voice_player_delete).setOnClickListener(new VoiceActionClickListener(this, 3));
		findViewById(R.id.voice_player_close).setOnClickListener(new VoiceActionClickListener(this, 4));
	}

	@Override
	protected void onPause() {
		if (voicePlayer != null) {
			voicePlayer.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (voicePlayer != null) {
			voicePlayer.stop();
		}
		super.onDestroy();
	}
}
