/*
 * Robolectric tests of the voice screen: recording through ShadowAudioRecord, the reversed copy,
 * the history list, the recordCount counter that triggers interstitials, permissions and failures.
 * The helpers open the screen from the menu the way the user does; openWithMicrophone grants
 * RECORD_AUDIO after setup so a record click starts right away. Hosts.recordVoice feeds a
 * Hosts.Microphone and leaves activity.recordedFile set, and each test then checks the WAV
 * samples, the adapter, the result view and the counter in the "voicePreferences" file. tearDown
 * clears the audio source and resets StandInAdNetwork, so static state set in one test does not
 * reach the next.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.ActivityAdLoader;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ReverseVoiceActivityTest {

	@After
	public void tearDown() {
		ShadowAudioRecord.clearSource();
		StandInAdNetwork.reset();
	}

	/** The voice screen as the menu's voice entry opens it. */
	static ReverseVoiceActivity openFromMenu() {
		return startFromMenu().get();
	}

	/**
	 * Returns the controller rather than the activity so callers can drive its lifecycle later;
	 * ReverseVoicePlayerActivityTest pauses and restarts the screen through it.
	 */
	static ActivityController<ReverseVoiceActivity> startFromMenu() {
		ReverseVideoEditor menu = Hosts.launcher().get();
		menu.findViewById(R.id.menu_voice).performClick();
		Intent voice = shadowOf(menu).getNextStartedActivity();
		assertEquals(ReverseVoiceActivity.class.getName(), voice.getComponent().getClassName());
		return Robolectric.buildActivity(ReverseVoiceActivity.class, voice).setup();
	}

	/**
	 * The permission is granted after setup, so the screen is created without it and only a later
	 * record click sees it.
	 */
	static ReverseVoiceActivity openWithMicrophone() {
		ReverseVoiceActivity activity = openFromMenu();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		return activity;
	}

	/**
	 * Reads the counter straight from the screen's preferences; 0 means no recording has been
	 * counted yet.
	 */
	private static int recordCount(ReverseVoiceActivity activity) {
		return activity.getSharedPreferences("voicePreferences", 0).getInt("recordCount", 0);
	}

	@Test
	public void aRecordingOfARampComesBackReversedAndIsListed() throws Exception {
		ReverseVoiceActivity activity = openWithMicrophone();

		// A ramp of 44100 samples is recorded, which the result view later shows as "0:01".
		Hosts.recordVoice(activity, Hosts.Microphone.ramp(44100));

		File recording = activity.recordedFile;
		assertEquals(new File(activity.getFilesDir(), "voice"), recording.getParentFile());
		short[] recorded = Hosts.wavSamples(recording);
		short[] reversed = Hosts.wavSamples(new File(recording.getParent(), recording.getName().replace(".wav", "_reversed.wav")));
		assertEquals(44100, recorded.length);
		for (int i = 0; i < recorded.length; i++) {
			// Each sample equals its index minus 22050, so the ramp runs from -22050 up to 22049.
			// The reversed file must hold the same values mirrored: reversed[44099] equals
			// recorded[0] = -22050, and reversed[0] equals 22049.
			assertEquals((short) (i - 22050), recorded[i]);
			assertEquals(recorded[i], reversed[recorded.length - 1 - i]);
		}
		assertEquals(1, activity.adapter.getCount());
		assertEquals(recording, activity.adapter.getItem(0));
		assertEquals(View.VISIBLE, activity.resultView.getVisibility());
		assertEquals("0:01", activity.resultDuration.getText().toString());
		assertTrue(activity.playReversedButton.isEnabled());
		assertEquals(1, recordCount(activity));
	}

	@Test
	public void deletingARowRemovesTheRecordingAndItsReversedCopy() throws Exception {
		ReverseVoiceActivity activity = openWithMicrophone();
		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		File first = activity.recordedFile;
		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		File second = activity.recordedFile;
		assertEquals(2, activity.adapter.getCount());
		// The latest recording becomes the current file.
		assertEquals(second, activity.currentFile);

		// Row 0 is the newest recording: deleting it removes `second`, which shows that the list
		// puts recent recordings first.
		View row = activity.adapter.getView(0, null, activity.historyList);
		row.findViewById(R.id.voice_row_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirmation's work is posted, so the looper is idled before the files are checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(second.exists());
		assertFalse(new File(second.getParent(), second.getName().replace(".wav", "_reversed.wav")).exists());
		assertTrue(first.exists());
		assertEquals(1, activity.adapter.getCount());
		// After the current recording is deleted, the remaining one becomes current again.
		assertEquals(first, activity.currentFile);
	}

	@Test
	public void everyThirdRecordingTriesAnInterstitialAndGoesOnWithoutFill() throws Exception {
		ReverseVoiceActivity activity = openWithMicrophone();
		// Starting the counter at 1 makes the next two recordings counts 2 and 3; only the third
		// one queues an ad loader.
		activity.getSharedPreferences("voicePreferences", 0).edit().putInt("recordCount", 1).commit();

		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		assertEquals(2, recordCount(activity));
		assertTrue(activity.recordAds.isEmpty());

		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		assertEquals(3, recordCount(activity));
		assertEquals(1, activity.recordAds.size());
		ActivityAdLoader ad = (ActivityAdLoader) activity.recordAds.get(0);
		// Five seconds of looper time let the load attempt end without fill: the loader is no
		// longer loading and not done.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(ad.loading);
		assertFalse(ad.isDone());

		// No fill: the screen goes on and records again.
		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		assertEquals(4, recordCount(activity));
		assertEquals(3, activity.adapter.getCount());
	}

	@Test
	public void aDeliveredInterstitialShowsOnTheThirdRecordingButNotForPro() throws Exception {
		// Fill is switched on before the screen exists, so the ad the third recording requests can
		// be delivered.
		StandInAdNetwork.fill = true;
		ReverseVoiceActivity activity = openWithMicrophone();
		activity.getSharedPreferences("voicePreferences", 0).edit().putInt("recordCount", 2).commit();

		Hosts.recordVoice(activity, Hosts.Microphone.ramp(4410));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(((ActivityAdLoader) activity.recordAds.get(0)).isDone());

		ReverseVoiceActivity pro = openWithMicrophone();
		// For the full version the counter still rises, from 5 to 6, yet no ad is queued even on a
		// count that is a multiple of three.
		AppUtils.setFullVersion(pro, true);
		pro.getSharedPreferences("voicePreferences", 0).edit().putInt("recordCount", 5).commit();
		Hosts.recordVoice(pro, Hosts.Microphone.ramp(4410));
		assertEquals(6, recordCount(pro));
		assertTrue(pro.recordAds.isEmpty());
	}

	@Test
	public void aRefusedMicrophoneRecordsNothingAndSaysWhy() throws Exception {
		ReverseVoiceActivity activity = openFromMenu();
		activity.findViewById(R.id.voice_record).performClick();

		assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		// The denial is delivered by hand with the screen's own request code, acting as the
		// system's answer to the request asserted above.
		activity.onRequestPermissionsResult(ReverseVoiceActivity.REQUEST_RECORD_AUDIO,
				new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(activity.recording);
		assertNull(activity.recorder);
		assertEquals("Recording needs access to the microphone.", ShadowToast.getTextOfLatestToast());

		// Granted when asked, the recording starts.
		ReverseVoiceActivity granting = openFromMenu();
		granting.findViewById(R.id.voice_record).performClick();
		assertFalse(granting.recording);
		// The permission is granted on the application before the granted result arrives, so the
		// state the screen can query agrees with the callback.
		shadowOf(granting.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		granting.onRequestPermissionsResult(ReverseVoiceActivity.REQUEST_RECORD_AUDIO,
				new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(granting.recording);
		// Stopping and waiting for recording to go false keeps the recording work from running
		// past the end of the test.
		granting.stopRecording();
		Hosts.await(() -> !granting.recording, 10);
	}

	@Test
	public void aFailedRecordingLeavesNoFileAndShowsTheErrorText() throws Exception {
		ReverseVoiceActivity activity = openWithMicrophone();

		// The microphone answers with an error.
		Hosts.recordVoice(activity, new Hosts.Microphone(new short[0], -3));
		assertEquals("Recording failed. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.listRecordings().size());
		assertEquals(View.GONE, activity.resultView.getVisibility());
		assertTrue(activity.recordButton.isEnabled());

		// Stopped before anything was read.
		ShadowToast.reset();
		// A read result of 0 with no samples acts out a stop before any audio arrived, which also
		// counts as a failed recording.
		Hosts.recordVoice(activity, new Hosts.Microphone(new short[0], 0));
		assertEquals("Recording failed. Please try again.", ShadowToast.getTextOfLatestToast());
		// The voice directory is empty and the counter stays at 0, so a failed attempt leaves no
		// file behind and is not counted.
		assertEquals(0, new File(activity.getFilesDir(), "voice").list().length);
		assertEquals(0, recordCount(activity));
	}
}
