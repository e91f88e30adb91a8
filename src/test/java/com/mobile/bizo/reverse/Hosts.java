package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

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

	/** Lays out a music dialog's list (epidemicMusic_grid) and returns the row titled title, or null. */
	public static View musicRow(RecyclerView grid, String title) {
		shadowOf(Looper.getMainLooper()).idle();
		grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 720, 2560);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View row = grid.getChildAt(i);
			if (title.equals(((TextView) row.findViewById(R.id.epidemicMusicItem_title)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/** Runs the main looper until condition holds (background work included); fails after seconds. */
	public static void awaitMain(BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not done within " + seconds + " s");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * A web browser on the device (a package with an activity for http and https links), as the
	 * sign-in through AppAuth looks for; install it before the app makes its AuthorizationService.
	 */
	public static void installBrowser(Context context) throws Exception {
		PackageInfo browser = new PackageInfo();
		browser.packageName = "org.example.browser";
		browser.versionName = "1.0";
		browser.signatures = new Signature[] {new Signature("0102030405060708")};
		browser.applicationInfo = new ApplicationInfo();
		browser.applicationInfo.packageName = browser.packageName;
		shadowOf(context.getPackageManager()).installPackage(browser);
		ComponentName activity = new ComponentName(browser.packageName, "org.example.browser.Browser");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_BROWSABLE);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("http");
		links.addDataScheme("https");
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, links);
	}

	/**
	 * The level (amplitude, 1.0 = full scale) of a tone of frequency in the sound of a media file,
	 * read with Debian's ffmpeg as 8 kHz mono samples (Goertzel's algorithm).
	 */
	public static double toneLevel(File media, double frequency) throws IOException, InterruptedException {
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", media.getPath(), "-vn", "-ac", "1", "-ar", "8000",
				"-f", "s16le", "-").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		byte[] pcm = ffmpeg.getInputStream().readAllBytes();
		if (ffmpeg.waitFor() != 0 || pcm.length < 2) {
			throw new IOException("no sound in " + media);
		}
		int n = pcm.length / 2;
		double coefficient = 2 * Math.cos(2 * Math.PI * frequency / 8000);
		double previous = 0;
		double beforePrevious = 0;
		for (int i = 0; i < n; i++) {
			double sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
			double current = sample + coefficient * previous - beforePrevious;
			beforePrevious = previous;
			previous = current;
		}
		double power = previous * previous + beforePrevious * beforePrevious - coefficient * previous * beforePrevious;
		return 2 * Math.sqrt(power) / n;
	}

	/** The reverse chooser on a test clip of seconds, with the extras the menu gives it, and the hosts installed. */
	public static ReverseFrameChooser chooser(int seconds) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.mobile.bizo.reverse", ReverseFrameChooser.class.getName())
				.putExtra("videoPath", clip(seconds).getPath()).putExtra("durationMs", seconds * 1000)
				.putExtra("videoWidth", 320).putExtra("videoHeight", 240).putExtra("videoRotation", 0);
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, intent).setup().get();
		install(chooser);
		return chooser;
	}
}
