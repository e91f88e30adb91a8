package com.mobile.bizo.reverse;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.standin.OwnServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import unnamed.EpidemicAuthManager;
import unnamed.KeyVerificationTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's install would have put on a device: FfmpegManager runs
 * {@code <nativeLibraryDir>/libffmpeg.so}; here that file hands on to Debian's ffmpeg. The
 * microphone is Robolectric's AudioRecord, fed by a Microphone.
 */
public final class Hosts {
	private Hosts() {
	}

	/**
	 * Points the app at the stand-ins of its servers (OwnServer on loopback): call in a
	 * {@code @BeforeClass}, before the Application is created.
	 */
	public static void servers() {
		AppLibraryApp.HOMECLOUD_IP = OwnServer.start();
		AppLibraryApp.ACRA_FORM_URI = "https://" + AppLibraryApp.HOMECLOUD_IP + "/acra/report";
		OwnServer.trust();
		EpidemicAuthManager.apiUrl = OwnServer.epidemicApiUrl();
		KeyVerificationTask.serverAddress = OwnServer.keyServerAddress();
		com.mobile.bizo.rating.SendFeedbackDBTask.serverAddress = OwnServer.feedbackAddress();
	}

	public static void install(Context context) throws IOException {
		installScript(context, new File("target/native-libs"), "");
	}

	/**
	 * Like install, but the ffmpeg runs whose output (the last argument) lies under outputsUnder
	 * end at once with message on their error output and exit code 1, as ffmpeg ends on a full
	 * disk ("No space left on device") or a failed conversion.
	 */
	public static void installFailing(Context context, File outputsUnder, String message) throws IOException {
		installScript(context, new File("target/native-libs-failing"), "for last; do :; done\ncase \"$last\" in \"" + outputsUnder.getAbsolutePath() + "\"/*)\n"
				+ "  echo \"" + message + "\" >&2\n  exit 1;;\nesac\n");
	}

	private static void installScript(Context context, File dir, String before) throws IOException {
		dir = dir.getAbsoluteFile();
		dir.mkdirs();
		File ffmpeg = new File(dir, "libffmpeg.so");
		try (FileWriter out = new FileWriter(ffmpeg)) {
			out.write("#!/bin/sh\n" + before + "exec ffmpeg \"$@\"\n");
		}
		ffmpeg.setExecutable(true);
		context.getApplicationInfo().nativeLibraryDir = dir.getPath();
	}

	/** A test clip made with Debian's ffmpeg: seconds of a test pattern with a tone. */
	public static File clip(int seconds) throws IOException, InterruptedException {
		File clip = File.createTempFile("clip", ".mp4");
		run("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
				"-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
				"-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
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
	public static File tone(double seconds) throws IOException, InterruptedException {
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

	/**
	 * The mean level in dB (volumedetect's mean_volume: 0 is full scale, -30.3 a root mean square
	 * of 1000 in 16 bits) of a file's sound in each of parts equal stretches, in play order; only
	 * around the frequency hz unless hz is 0 (a tone there is above -30).
	 */
	public static double[] loudness(File file, int hz, int parts) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-loglevel", "error", "-i", file.getPath(), "-vn"));
		if (hz > 0) {
			command.addAll(Arrays.asList("-af", "bandpass=f=" + hz + ":width_type=q:width=10"));
		}
		command.addAll(Arrays.asList("-ac", "1", "-ar", "8000", "-f", "s16le", "-"));
		byte[] raw = run(false, command.toArray(new String[0]));
		int samples = raw.length / 2;
		double[] levels = new double[parts];
		for (int i = 0; i < samples; i++) {
			int sample = (short) ((raw[2 * i] & 0xff) | (raw[2 * i + 1] << 8));
			levels[(int) ((long) i * parts / samples)] += (double) sample * sample / samples * parts;
		}
		for (int i = 0; i < parts; i++) {
			levels[i] = 10 * Math.log10(levels[i] / (32768.0 * 32768.0));
		}
		return levels;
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
		return new String(run(true, command));
	}

	/**
	 * Runs a host program and gives the bytes of its output, its error output among them when
	 * withErrors (else that goes to the test's); fails on a non-zero exit.
	 */
	private static byte[] run(boolean withErrors, String... command) throws IOException, InterruptedException {
		ProcessBuilder builder = new ProcessBuilder(command);
		if (withErrors) {
			builder.redirectErrorStream(true);
		} else {
			builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		}
		Process process = builder.start();
		byte[] output;
		try (InputStream in = process.getInputStream()) {
			output = in.readAllBytes();
		}
		if (process.waitFor() != 0) {
			throw new IOException(String.join(" ", command) + " failed: " + new String(output));
		}
		return output;
	}

	/**
	 * A test clip whose frames grow brighter and whose tone grows louder over its seconds, so the
	 * order of the frames and of the sound can be read back (frameBrightness, loudness).
	 */
	public static File rampClip(int seconds) throws IOException, InterruptedException {
		File clip = File.createTempFile("ramp", ".mp4");
		run("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "color=c=black:s=160x120:r=25:d=" + seconds + ",geq=lum='20+200*T/" + seconds + "':cb=128:cr=128",
				"-f", "lavfi", "-i", "aevalsrc='0.9*t/" + seconds + "*sin(2*PI*440*t)':s=16000:d=" + seconds,
				"-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
		return clip;
	}

	/** The mean brightness (0-255) of each frame of a video, in play order. */
	public static int[] frameBrightness(File video) throws IOException, InterruptedException {
		byte[] raw = run(false, "ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vf", "scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		int[] brightness = new int[raw.length];
		for (int i = 0; i < raw.length; i++) {
			brightness[i] = raw[i] & 0xff;
		}
		return brightness;
	}

	/** The mean brightness (0-255) of the w x h box at x, y of a video's first frame. */
	public static int boxBrightness(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = run(false, "ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		return raw[0] & 0xff;
	}

	/** The mean red, green and blue (0-255) of the w x h box at x, y of a video's first frame. */
	public static int[] boxColour(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = run(false, "ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "rgb24", "-f", "rawvideo", "-");
		return new int[] {raw[0] & 0xff, raw[1] & 0xff, raw[2] & 0xff};
	}

	/** Runs the main looper until the activity starts another one (background work included). */
	public static Intent awaitStartedActivity(Activity activity, int seconds) throws InterruptedException {
		return until(() -> shadowOf(activity).getNextStartedActivity(), seconds, Duration.ZERO);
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
		await(() -> !activity.recording, 10);
	}

	/**
	 * Runs the main looper, its clock going on (ExoPlayer's playback thread waits on it), with
	 * background work, until condition holds; fails when it does not within seconds.
	 */
	public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
		until(() -> condition.getAsBoolean(), seconds, Duration.ofMillis(50));
	}

	/**
	 * Runs the main looper while background threads work, until found gives something (not null,
	 * not false), and returns that; fails when it does not within seconds. Each round the looper's
	 * clock moves on by step; with a zero step it runs only what is due.
	 */
	private static <T> T until(Callable<T> found, int seconds, Duration step) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			T value;
			try {
				value = found.call();
			} catch (InterruptedException | RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not done within " + seconds + " s");
			}
			if (step.isZero()) {
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(step);
			}
			Thread.sleep(50);
		}
	}

	/** The device's media store (authority "media"), in place for the test running; returns it. */
	public static MediaStoreHost mediaStore() {
		return Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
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

	/**
	 * A web browser on the device (a package with an activity for http and https links), as the
	 * sign-in through AppAuth looks for; install it before the app makes its AuthorizationService.
	 */
	public static void installBrowser(Context context) {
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

	/** The reverse chooser on a test clip of seconds, with the extras the menu gives it, and the hosts installed. */
	public static ReverseFrameChooser chooser(int seconds) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.mobile.bizo.reverse", ReverseFrameChooser.class.getName())
				.putExtra("videoPath", clip(seconds).getPath()).putExtra("durationMs", seconds * 1000)
				.putExtra("videoWidth", 320).putExtra("videoHeight", 240).putExtra("videoRotation", 0);
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, intent).setup().get();
		install(chooser);
		return chooser;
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
		until(done, seconds, Duration.ofMillis(500));
	}

	/** A returning user: the onboarding is behind and the age question answered. */
	public static void returningUser(Context context) {
		context.getSharedPreferences(AppLibraryActivity.ONBOARDING_PREFERENCES_NAME, 0).edit().putBoolean("onboardingShowed", true).commit();
		AppLibraryActivity.getAppPreferences(context).edit().putString("userAge", "ADULT").commit();
	}

	/**
	 * What the device does at the process start before the Application runs: the manifest's
	 * providers initialize WorkManager (androidx.startup) and ProcessLifecycleOwner, which tells of
	 * the app coming to the foreground (Robolectric creates providers only when they are queried).
	 */
	public static void startProviders(Context context) {
		// A new process for each test: the singletons of an earlier test's process go, and no
		// screen of it counts as started.
		try {
			for (Class<?> type : new Class<?>[] {androidx.work.impl.WorkManagerImpl.class, androidx.startup.AppInitializer.class}) {
				java.lang.reflect.Field instance = type.getDeclaredField(type == androidx.startup.AppInitializer.class ? "sInstance" : "sDefaultInstance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
			androidx.work.impl.WorkManagerImpl.setDelegate(null);
			Object process = ProcessLifecycleOwner.get();
			for (String counter : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
				java.lang.reflect.Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
				field.setAccessible(true);
				field.set(process, counter.endsWith("Sent") ? (Object) true : (Object) 0);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
		Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, context.getPackageName() + ".lifecycle-process");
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

	/** The launcher activity (the menu) as Android starts it from the home screen. */
	public static org.robolectric.android.controller.ActivityController<ReverseVideoEditor> launcher() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(ReverseVideoEditor.class, intent).setup();
	}
}
