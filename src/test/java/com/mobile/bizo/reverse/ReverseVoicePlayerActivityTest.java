/*
 * Robolectric tests of the voice player screen, opened through the voice screen's result button
 * after a short ramp has been recorded. recordAndOpen registers both the recording and its
 * ListUtils2.derivedFile copy with ShadowMediaPlayer, so the player can prepare either file. One
 * test plays each direction, then checks that sharing stops playback and sends the reversed WAV
 * through the app's FileProvider. The other deletes from the player while the voice screen sits
 * stopped behind it, then restarts that screen and checks that it has forgotten the recording.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import unnamed.ListUtils2;

@RunWith(RobolectricTestRunner.class)
public class ReverseVoicePlayerActivityTest {

	@After
	public void tearDown() {
		ShadowAudioRecord.clearSource();
	}

	/** Records a ramp on the voice screen and opens the result in the player as its button does. */
	private static ReverseVoicePlayerActivity recordAndOpen(ReverseVoiceActivity voice) throws Exception {
		// A ramp of 4410 samples keeps the recording short; the content itself is not checked
		// here.
		Hosts.recordVoice(voice, Hosts.Microphone.ramp(4410));
		voice.findViewById(R.id.voice_result_open).performClick();
		Intent open = shadowOf(voice).getNextStartedActivity();
		assertEquals(ReverseVoicePlayerActivity.class.getName(), open.getComponent().getClassName());
		// ShadowMediaPlayer needs MediaInfo for each data source; each file gets a duration of 100
		// and a preparation delay of 0, so both the forward and the reversed recording can be
		// played.
		for (File file : new File[] {voice.recordedFile, ListUtils2.derivedFile(voice.recordedFile)}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		return Robolectric.buildActivity(ReverseVoicePlayerActivity.class, open).setup().get();
	}

	@Test
	public void theRecordingPlaysBothWaysAndIsSharedReversedThroughTheFileProvider() throws Exception {
		ReverseVoiceActivity voice = ReverseVoiceActivityTest.openWithMicrophone();
		ReverseVoicePlayerActivity player = recordAndOpen(voice);
		// The play-reversed button plays this file, so derivedFile of the recording is the
		// reversed copy.
		File reversed = ListUtils2.derivedFile(voice.recordedFile);

		player.findViewById(R.id.voice_player_play).performClick();
		assertEquals(voice.recordedFile, player.voicePlayer.getPlayingFile());
		player.findViewById(R.id.voice_player_play_reversed).performClick();
		assertEquals(reversed, player.voicePlayer.getPlayingFile());

		player.findViewById(R.id.voice_player_share).performClick();
		// Sharing stops playback first, so no file is playing once the chooser starts.
		assertNull(player.voicePlayer.getPlayingFile());
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/wav", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream URI uses the app's FileProvider authority, so the receiving app reads the
		// file through a content URI rather than a path.
		assertEquals("com.mobile.bizo.reverse.fileprovider", stream.getAuthority());
		// Querying the URI back through the provider must report the reversed file's name and
		// exact byte size.
		try (Cursor file = player.getContentResolver().query(stream, null, null, null, null)) {
			assertTrue(file.moveToFirst());
			assertEquals(reversed.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(reversed.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
		}
	}

	@Test
	public void deletingInThePlayerRemovesBothFilesAndTheVoiceScreenForgetsThem() throws Exception {
		ActivityController<ReverseVoiceActivity> voiceScreen = ReverseVoiceActivityTest.startFromMenu();
		ReverseVoiceActivity voice = voiceScreen.get();
		shadowOf(voice.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		ReverseVoicePlayerActivity player = recordAndOpen(voice);
		// The voice screen is paused and stopped as it would be with the player covering it, so
		// its later restart must reload its state.
		voiceScreen.pause().stop();
		File recording = voice.recordedFile;

		player.findViewById(R.id.voice_player_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button cancels: both files stay on disk and the delete can be tried again.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(recording.exists());
		player.findViewById(R.id.voice_player_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(recording.exists());
		assertFalse(ListUtils2.derivedFile(recording).exists());
		assertTrue(player.isFinishing());
		// Restarting the voice screen shows it rereads storage: an empty list, no current file and
		// a hidden result view.
		voiceScreen.restart().resume();
		assertEquals(0, voice.adapter.getCount());
		assertNull(voice.currentFile);
		assertEquals(View.GONE, voice.resultView.getVisibility());
	}
}
