package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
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

	/**
	 * A device's shared storage: the public folders (Movies, ...) under the external storage root,
	 * where FileProvider's external-path looks (Robolectric keeps the two apart). FileProvider keeps
	 * the roots it read for the life of the process; they are read again for this test's folders.
	 */
	public static File sharedStorage() throws ReflectiveOperationException {
		Path root = RuntimeEnvironment.getTempDirectory().createIfNotExists("shared-storage");
		ShadowEnvironment.setExternalStorageDirectory(root);
		ShadowEnvironment.setExternalStoragePublicDirectory(root);
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		synchronized (roots.get(null)) {
			((Map<?, ?>) roots.get(null)).clear();
		}
		return root.toFile();
	}

	/**
	 * Runs the main looper, its clock going on (ExoPlayer's playback thread waits on it), with
	 * background work, until done holds; false when it never does.
	 */
	public static boolean idleUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		return true;
	}

	/** An installed app whose activity takes videos sent to it (ACTION_SEND, video/*). */
	public static void installShareTarget(Context context, String packageName) throws IntentFilter.MalformedMimeTypeException {
		ShadowPackageManager packages = shadowOf(context.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		packages.installPackage(info);
		ComponentName activity = new ComponentName(packageName, packageName + ".Share");
		packages.addActivityIfNotPresent(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("video/*");
		packages.addIntentFilterForActivity(activity, filter);
	}
}
