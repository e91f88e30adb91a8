package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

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
	 * What the device does at the process start before the Application runs: the manifest's
	 * androidx.startup provider initializes WorkManager (Robolectric creates providers only when
	 * they are queried).
	 */
	public static void startProviders(Context context) {
		// A new process for each test: the singletons of an earlier test's process go.
		try {
			for (Class<?> type : new Class<?>[] {androidx.work.impl.WorkManagerImpl.class, androidx.startup.AppInitializer.class}) {
				java.lang.reflect.Field instance = type.getDeclaredField(type == androidx.startup.AppInitializer.class ? "sInstance" : "sDefaultInstance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
			androidx.work.impl.WorkManagerImpl.setDelegate(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
	}

	/** A validated Wi-Fi connection, as WorkManager's network constraint and the screens ask for. */
	public static void online(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
	}

	/** No network at all. */
	public static void offline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The app's process runs in the background (no screen of it shown), as after a boot. */
	public static void inBackground(Context context) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(context.getPackageName(),
				android.os.Process.myPid(), new String[] {context.getPackageName()});
		info.uid = android.os.Process.myUid();
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
	}

	/**
	 * Runs the main looper, its clock moving on by half a second a round (WorkManager's delays),
	 * while background threads work, until done answers true.
	 */
	public static void runUntil(Callable<Boolean> done, int seconds) throws Exception {
		long end = System.nanoTime() + seconds * 1000000000L;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not done within " + seconds + " s");
	}

	/** A browser, the app that opens the web links (ACTION_VIEW of http and https addresses). */
	public static void installBrowser(Context context) {
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	/** The unique work of that name waiting to run (the latest), or null. */
	public static WorkInfo pendingWork(Context context, String name) throws Exception {
		WorkInfo pending = null;
		for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()) {
			if (info.getState() == WorkInfo.State.ENQUEUED) {
				pending = info;
			}
		}
		return pending;
	}

	/**
	 * Runs the pending unique work of that name (a content download) until it has scheduled its
	 * next run, and returns that.
	 */
	public static WorkInfo runPendingWork(final Context context, final String name) throws Exception {
		final UUID first = pendingWork(context, name).getId();
		runUntil(() -> {
			WorkInfo next = pendingWork(context, name);
			return next != null && !next.getId().equals(first);
		}, 60);
		return pendingWork(context, name);
	}
}
