package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

/**
 * What the app's install would have put on a device: FfmpegManager runs
 * {@code <nativeLibraryDir>/libffmpeg.so}; here that file hands on to Debian's ffmpeg. The
 * microphone is Robolectric's AudioRecord, fed by a Microphone.
 */
public final class Hosts {
	private Hosts() {
	}

	public static void install(Context context) throws IOException {
		File dir = new File("target/native-libs").getAbsoluteFile();
		dir.mkdirs();
		File ffmpeg = new File(dir, "libffmpeg.so");
		try (FileWriter out = new FileWriter(ffmpeg)) {
			out.write("#!/bin/sh\nexec ffmpeg \"$@\"\n");
		}
		ffmpeg.setExecutable(true);
		context.getApplicationInfo().nativeLibraryDir = dir.getPath();
	}

	/** A test clip made with Debian's ffmpeg: seconds of a test pattern with a tone. */
	public static File clip(int seconds) throws IOException, InterruptedException {
		File clip = File.createTempFile("clip", ".mp4");
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
				"-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
				"-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath())
				.inheritIO().start();
		if (ffmpeg.waitFor() != 0) {
			throw new IOException("ffmpeg could not make a clip");
		}
		return clip;
	}

	/** Width and height of a video's first video stream, as Debian's ffprobe reads them. */
	public static int[] videoSize(File video) throws IOException, InterruptedException {
		Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
				"-show_entries", "stream=width,height", "-of", "csv=s=x:p=0", video.getPath())
				.redirectErrorStream(true).start();
		String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
		if (ffprobe.waitFor() != 0 || !out.matches("\\d+x\\d+")) {
			throw new IOException("ffprobe could not read " + video + ": " + out);
		}
		String[] size = out.split("x");
		return new int[] {Integer.parseInt(size[0]), Integer.parseInt(size[1])};
	}

	/** Runs the main looper until the activity starts another one (background work included). */
	public static Intent awaitStartedActivity(Activity activity, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity was started within " + seconds + " s");
	}

	/**
	 * A microphone for ShadowAudioRecord.setSource: hands out the given 16-bit samples once (as
	 * little-endian bytes), then reads nothing; a negative error answers every read instead.
	 */
	public static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
		public final byte[] bytes;
		public final int error;
		public volatile int position;
		private volatile boolean failed;

		public Microphone(short[] samples, int error) {
			bytes = new byte[samples.length * 2];
			for (int i = 0; i < samples.length; i++) {
				bytes[2 * i] = (byte) samples[i];
				bytes[2 * i + 1] = (byte) (samples[i] >> 8);
			}
			this.error = error;
		}

		/** A ramp of count samples, from -count/2 up by one. */
		public static Microphone ramp(int count) {
			short[] samples = new short[count];
			for (int i = 0; i < count; i++) {
				samples[i] = (short) (i - count / 2);
			}
			return new Microphone(samples, 0);
		}

		public boolean drained() {
			return error < 0 ? failed : position >= bytes.length;
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			if (error < 0) {
				failed = true;
				return error;
			}
			int count = Math.min(size, bytes.length - position);
			if (count <= 0) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return 0;
			}
			System.arraycopy(bytes, position, data, offset, count);
			position += count;
			return count;
		}
	}

	/** The 16-bit samples of a PCM WAV file with the 44-byte header. */
	public static short[] wavSamples(File wav) throws IOException {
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

	/** Runs the main looper until done holds, for at most seconds. */
	public static void awaitOnMainLooper(BooleanSupplier done, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not done within " + seconds + " s");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * Records with the voice screen: clicks Record, lets the microphone run until it is drained,
	 * clicks Stop and runs the main looper until the recording has ended.
	 */
	public static void recordVoice(ReverseVoiceActivity activity, Microphone microphone) throws InterruptedException {
		ShadowAudioRecord.setSource(microphone);
		activity.findViewById(R.id.voice_record).performClick();
		if (!activity.recording) {
			throw new AssertionError("the recording did not start");
		}
		long end = System.currentTimeMillis() + 10000L;
		while (!microphone.drained() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		activity.findViewById(R.id.voice_record).performClick();
		awaitOnMainLooper(() -> !activity.recording, 10);
	}
}
