package com.mobile.bizo.reverse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdLoader;
import unnamed.AudioFileInfo;
import unnamed.ListUtils2;
import unnamed.MultiRoleListener;
import unnamed.RecordingsAdapter;
import unnamed.TimedAd;
import unnamed.VoiceRecorder;

/**
 * Voice mode: records the microphone (VoiceRecorder; the recording thread reports progress,
 * failure through ListenerAction and the finished recording through TaskRunnable3), keeps the
 * recording and its reversed copy in filesDir/voice, shows the current recording with playback of
 * both, and lists the earlier ones (RecordingsAdapter), each deletable. The current recording
 * opens in ReverseVoicePlayerActivity to be shared or deleted.
 */
public class ReverseVoiceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final int REQUEST_RECORD_AUDIO = 7201;
	/** Folder of the recordings, under filesDir. */
	public static final String RECORDINGS_FOLDER = "voice";
	/** End of a reversed copy's name (ListUtils2.derivedFile of a recording). */
	private static final String REVERSED_SUFFIX = "_reversed.wav";
	/** Type of the MultiRoleListener that carries this screen to the recorder's thread. */
	private static final int RECORDER_LISTENER_TYPE = 30;

	/** The interstitials shown after every third recording; created on the first such recording. */
	public final ArrayList<TimedAd> recordAds = new ArrayList<TimedAd>();
	public VoicePlayer audioPlayer;
	public VoiceRecorder recorder;
	public boolean recording;
	/** The recording that has just been made, or null. */
	public File recordedFile;
	/** The recording shown in the result panel, or null. */
	public File currentFile;

	public Button recordButton;
	public View recordingIndicator;
	public TextView recordingTime;
	public View resultView;
	public TextView resultTitle;
	public TextView resultDuration;
	public Button playButton;
	public Button playReversedButton;
	public Button openButton;
	public ListView historyList;
	public RecordingsAdapter adapter;

	private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reverse_voice);
		setTitle(R.string.voice_title);
		audioPlayer = new VoicePlayer(this);

		recordButton = (Button) findViewById(R.id.voice_record);
		recordingIndicator = findViewById(R.id.voice_recording_indicator);
		recordingTime = (TextView) findViewById(R.id.voice_recording_time);
		resultView = findViewById(R.id.voice_result);
		resultTitle = (TextView) findViewById(R.id.voice_result_title);
		resultDuration = (TextView) findViewById(R.id.voice_result_duration);
		playButton = (Button) findViewById(R.id.voice_result_play);
		playReversedButton = (Button) findViewById(R.id.voice_result_play_reversed);
		openButton = (Button) findViewById(R.id.voice_result_open);
		historyList = (ListView) findViewById(R.id.voice_history_list);

		recordButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		playReversedButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		adapter = new RecordingsAdapter(this);
		historyList.setAdapter(adapter);
		historyList.setEmptyView(findViewById(R.id.voice_history_empty));
		historyList.setOnItemClickListener(this);

		refreshList();
		currentFile = pickDefaultFile();
		updateCurrentFile();
		updateViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A recording deleted in the player screen leaves the list and the result panel.
		refreshList();
		if (currentFile != null && !currentFile.exists()) {
			currentFile = pickDefaultFile();
		}
		if (recordedFile != null && !recordedFile.exists()) {
			recordedFile = null;
		}
		updateCurrentFile();
		updateViews();
	}

	@Override
	protected void onPause() {
		audioPlayer.stop();
		// Leaving the screen ends the recording; it is finished and reversed as usual.
		stopRecording();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (recorder != null) {
			recorder.stop();
		}
		audioPlayer.stop();
		for (TimedAd ad : recordAds) {
			if (ad instanceof AdLoader) {
				((AdLoader) ad).release();
			}
		}
		recordAds.clear();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.voice_record) {
			if (recording) {
				stopRecording();
			} else {
				startRecording();
			}
		} else if (id == R.id.voice_result_play) {
			if (currentFile != null && currentFile.exists()) {
				audioPlayer.play(currentFile);
			}
		} else if (id == R.id.voice_result_play_reversed) {
			File reversed = currentFile != null ? ListUtils2.derivedFile(currentFile) : null;
			if (reversed != null && reversed.exists()) {
				audioPlayer.play(reversed);
			}
		} else if (id == R.id.voice_result_open) {
			openPlayer(currentFile);
		}
	}

	/** A row of the list becomes the current recording. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (recording) {
			return;
		}
		audioPlayer.stop();
		currentFile = (File) adapter.getItem(position);
		updateCurrentFile();
		updateViews();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != REQUEST_RECORD_AUDIO) {
			return;
		}
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (!granted) {
			Toast.makeText(this, R.string.voice_permission_denied, Toast.LENGTH_LONG).show();
		}
	}

	/** Asks for the microphone when needed, then records. */
	public void startRecording() {
		if (recording) {
			return;
		}
		requestThenRun(new String[] {Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO, new Runnable() {
			@Override
			public void run() {
				beginRecording();
			}
		});
	}

	private void beginRecording() {
		if (recording || isFinishing() || isDestroyed()) {
			return;
		}
		audioPlayer.stop();
		File dir = getRecordingsDir();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			Toast.makeText(this, R.string.voice_recording_error, Toast.LENGTH_LONG).show();
			return;
		}
		File file = new File(dir, "voice_" + System.currentTimeMillis() + ".wav");
		VoiceRecorder voiceRecorder = new VoiceRecorder(file, new MultiRoleListener(this, RECORDER_LISTENER_TYPE));
		if (!voiceRecorder.start()) {
			Toast.makeText(this, R.string.voice_recording_error, Toast.LENGTH_LONG).show();
			return;
		}
		recorder = voiceRecorder;
		setRecordingState(true);
		onRecordingProgress(0L);
		recordingIndicator.setVisibility(View.VISIBLE);
		updateViews();
	}

	/** Ends the recording; the recorder's thread then finishes the file and reports. */
	public void stopRecording() {
		if (recorder != null && recording) {
			recorder.stop();
			updateViews();
		}
	}

	/** Shows how long the recording runs (posted by the recorder's thread every 100 ms). */
	public void onRecordingProgress(long elapsedMs) {
		recordingTime.setText(getString(R.string.voice_recording, formatDuration(elapsedMs)));
	}

	public void setRecordingState(boolean recording) {
		this.recording = recording;
		if (recording) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			recorder = null;
		}
	}

	/** Brings the buttons, the indicator and the result panel in line with the state. */
	public void updateViews() {
		boolean stopping = recording && (recorder == null || !recorder.recording);
		recordButton.setText(recording ? (stopping ? R.string.voice_stopping : R.string.voice_stop) : R.string.voice_record);
		recordButton.setEnabled(!stopping);
		recordingIndicator.setVisibility(recording ? View.VISIBLE : View.GONE);
		historyList.setEnabled(!recording);
		boolean hasResult = currentFile != null || (recordedFile != null && recordedFile.exists());
		resultView.setVisibility(!recording && hasResult ? View.VISIBLE : View.GONE);
	}

	/** The recording just made becomes the current one and joins the list. */
	public void showResult() {
		if (recordedFile == null) {
			return;
		}
		currentFile = recordedFile.exists() ? recordedFile : pickDefaultFile();
		refreshList();
		updateCurrentFile();
		updateViews();
	}

	/** Shows currentFile in the result panel; the panel hides when there is none. */
	public void updateCurrentFile() {
		if (currentFile == null || !currentFile.exists()) {
			currentFile = null;
			resultView.setVisibility(View.GONE);
			return;
		}
		resultTitle.setText(dateFormat.format(new Date(currentFile.lastModified())));
		resultDuration.setText(formatDuration(AudioFileInfo.getDuration(currentFile)));
		playReversedButton.setEnabled(ListUtils2.derivedFile(currentFile).exists());
		resultView.setVisibility(recording ? View.GONE : View.VISIBLE);
	}

	/** Reads the recordings folder again into the list. */
	public void refreshList() {
		adapter.files.clear();
		adapter.files.addAll(listRecordings());
		adapter.notifyDataSetChanged();
	}

	/** The newest recording, or null when there is none. */
	public File pickDefaultFile() {
		List<File> recordings = listRecordings();
		return recordings.isEmpty() ? null : recordings.get(0);
	}

	/** Opens the recording in the player screen (play both ways, share, delete). */
	public void openPlayer(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		audioPlayer.stop();
		Intent intent = new Intent(this, ReverseVoicePlayerActivity.class);
		intent.putExtra(ReverseVoicePlayerActivity.EXTRA_RECORDING, file.getAbsolutePath());
		startActivity(intent);
	}

	public File getRecordingsDir() {
		return new File(getFilesDir(), RECORDINGS_FOLDER);
	}

	/** The recordings, newest first: the WAV files of the folder without their reversed copies. */
	public List<File> listRecordings() {
		File[] files = getRecordingsDir().listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String name = file.getName();
				return file.isFile() && name.endsWith(".wav") && !name.endsWith(REVERSED_SUFFIX);
			}
		});
		if (files == null) {
			return new ArrayList<File>();
		}
		List<File> recordings = new ArrayList<File>(Arrays.asList(files));
		Collections.sort(recordings, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				int byTime = Long.compare(b.lastModified(), a.lastModified());
				return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
			}
		});
		return recordings;
	}

	/** A duration as minutes and seconds, e.g. 1:05. */
	public static String formatDuration(long durationMs) {
		long seconds = Math.max(0L, durationMs) / 1000L;
		return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
	}
}
