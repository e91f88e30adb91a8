package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReverseVoiceActivityTest {

	/** The microphone: hands out a ramp of 16-bit samples once, then silence-free nothing. */
	static final class Ramp implements ShadowAudioRecord.AudioRecordSource {
		final byte[] bytes;
		volatile int position;

		Ramp(int samples) {
			bytes = new byte[samples * 2];
			for (int i = 0; i < samples; i++) {
				short sample = (short) (i - samples / 2);
				bytes[2 * i] = (byte) sample;
				bytes[2 * i + 1] = (byte) (sample >> 8);
			}
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			int count = Math.min(size, bytes.length - position);
			if (count <= 0) {
				sleep(5);
				return 0;
			}
			System.arraycopy(bytes, position, data, offset, count);
			position += count;
			return count;
		}
	}

	@After
	public void tearDown() {
		ShadowAudioRecord.clearSource();
	}

	private static ReverseVoiceActivity openFromMenu() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class, launcher).setup().get();
		menu.findViewById(R.id.menu_voice).performClick();
		Intent voice = shadowOf(menu).getNextStartedActivity();
		assertEquals(ReverseVoiceActivity.class.getName(), voice.getComponent().getClassName());
		return Robolectric.buildActivity(ReverseVoiceActivity.class, voice).setup().get();
	}

	/** Clicks Record, lets the microphone run until fed, clicks Stop and waits for the result. */
	private static void record(ReverseVoiceActivity activity, Ramp ramp) {
		activity.findViewById(R.id.voice_record).performClick();
		assertTrue(activity.recording);
		long end = System.currentTimeMillis() + 10000;
		while (ramp != null && ramp.position < ramp.bytes.length && System.currentTimeMillis() < end) {
			sleep(10);
		}
		activity.findViewById(R.id.voice_record).performClick();
		while (activity.recording && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
		assertFalse("the recording did not end", activity.recording);
	}

	private static short[] samples(File wav) throws Exception {
		try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
			byte[] data = new byte[(int) in.length() - 44];
			in.seek(44);
			in.readFully(data);
			short[] samples = new short[data.length / 2];
			for (int i = 0; i < samples.length; i++) {
				samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
			}
			return samples;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aRecordingComesBackReversedAndIsListed() throws Exception {
		ReverseVoiceActivity activity = openFromMenu();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		Ramp ramp = new Ramp(22050);
		ShadowAudioRecord.setSource(ramp);

		record(activity, ramp);

		File recording = activity.recordedFile;
		assertEquals(new File(activity.getFilesDir(), "voice"), recording.getParentFile());
		short[] recorded = samples(recording);
		short[] reversed = samples(new File(recording.getParentFile(), recording.getName().replace(".wav", "_reversed.wav")));
		assertEquals(22050, recorded.length);
		assertEquals(22050, reversed.length);
		for (int i = 0; i < recorded.length; i++) {
			assertEquals((short) (i - 11025), recorded[i]);
			assertEquals(recorded[i], reversed[recorded.length - 1 - i]);
		}
		assertEquals(1, activity.adapter.getCount());
		assertEquals(recording, activity.adapter.getItem(0));
		assertEquals(View.VISIBLE, activity.resultView.getVisibility());
		assertEquals("0:00", activity.resultDuration.getText().toString());
		assertEquals(1, activity.getSharedPreferences("voicePreferences", 0).getInt("recordCount", 0));
	}
}
