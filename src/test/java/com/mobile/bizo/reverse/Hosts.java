package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * What the app's install would have put on a device: FfmpegManager runs
 * {@code <nativeLibraryDir>/libffmpeg.so}; here that file hands on to Debian's ffmpeg.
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

	/** A clip as {@link #clip(int)}, with moving noise at about 3000 kbit/s that no encoder can squeeze. */
	public static File noisyClip(int seconds) throws IOException, InterruptedException {
		File clip = File.createTempFile("noisy", ".mp4");
		run("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds + ",noise=alls=60:allf=t",
				"-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
				"-c:v", "libx264", "-b:v", "3000k", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
		return clip;
	}

	/** A tone made with Debian's ffmpeg, as a music file. */
	public static File tone(int seconds) throws IOException, InterruptedException {
		File tone = File.createTempFile("tone", ".m4a");
		run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=" + seconds,
				"-c:a", "aac", tone.getPath());
		return tone;
	}

	/**
	 * What Debian's ffprobe says of the first stream of a kind ("v" or "a"): the values of
	 * entries (e.g. "width,height"), joined by ",", or "" when there is no such stream.
	 */
	public static String probe(File file, String stream, String entries) throws IOException, InterruptedException {
		return run("ffprobe", "-v", "error", "-select_streams", stream + ":0", "-show_entries",
				"stream=" + entries, "-of", "csv=p=0", file.getPath()).trim();
	}

	/** Length of a media file in seconds, from Debian's ffprobe. */
	public static float duration(File file) throws IOException, InterruptedException {
		return Float.parseFloat(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
				"-of", "csv=p=0", file.getPath()).trim());
	}

	/**
	 * How close two videos' pictures are (PSNR in dB, 100 for identical) after the source goes
	 * through the ffmpeg filter reference (e.g. "hflip") and then both through both ("null" is
	 * no filter).
	 */
	public static float psnr(File video, File source, String reference, String both) throws IOException, InterruptedException {
		String log = run("ffmpeg", "-hide_banner", "-i", video.getPath(), "-i", source.getPath(), "-lavfi",
				"[1:v]" + reference + "," + both + "[ref];[0:v]" + both + "[out];[out][ref]psnr", "-f", "null", "-");
		return parseLevel(log, "average:(inf|[0-9.]+)", 100f);
	}

	/** Mean level in dB of a file's sound around the frequency hz (a tone there is above -30). */
	public static float loudness(File file, int hz) throws IOException, InterruptedException {
		String log = run("ffmpeg", "-hide_banner", "-i", file.getPath(), "-af",
				"bandpass=f=" + hz + ":width_type=q:width=10,volumedetect", "-f", "null", "-");
		return parseLevel(log, "mean_volume: (-inf|-?[0-9.]+) dB", -100f);
	}

	private static float parseLevel(String log, String pattern, float infinite) throws IOException {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(log);
		if (!m.find()) {
			throw new IOException("no " + pattern + " in: " + log);
		}
		return m.group(1).endsWith("inf") ? infinite : Float.parseFloat(m.group(1));
	}

	/** Runs a host program and gives its output (stdout and stderr); fails on a non-zero exit. */
	public static String run(String... command) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		if (process.waitFor() != 0) {
			throw new IOException(String.join(" ", command) + " failed: " + output);
		}
		return output;
	}

	/** Runs the main looper until condition holds (background work included). */
	public static void await(java.util.function.BooleanSupplier condition, int seconds, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not within " + seconds + " s: " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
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
}
