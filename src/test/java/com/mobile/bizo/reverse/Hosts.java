package com.mobile.bizo.reverse;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.standin.OwnServer;

import org.robolectric.shadows.ShadowAudioRecord;

import org.robolectric.Robolectric;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.EpidemicAuthManager;
import unnamed.KeyVerificationTask;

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

	/**
	 * A test clip whose frames grow brighter and whose tone grows louder over its seconds, so the
	 * order of the frames and of the sound can be read back (frameBrightness, loudness).
	 */
	public static File rampClip(int seconds) throws IOException, InterruptedException {
		File clip = File.createTempFile("ramp", ".mp4");
		runForBytes("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "color=c=black:s=160x120:r=25:d=" + seconds + ",geq=lum='20+200*T/" + seconds + "':cb=128:cr=128",
				"-f", "lavfi", "-i", "aevalsrc='0.9*t/" + seconds + "*sin(2*PI*440*t)':s=16000:d=" + seconds,
				"-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
		return clip;
	}

	/** The mean brightness (0-255) of each frame of a video, in play order. */
	public static int[] frameBrightness(File video) throws IOException, InterruptedException {
		byte[] raw = runForBytes("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vf", "scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		int[] brightness = new int[raw.length];
		for (int i = 0; i < raw.length; i++) {
			brightness[i] = raw[i] & 0xff;
		}
		return brightness;
	}

	/** The mean brightness (0-255) of the w x h box at x, y of a video's first frame. */
	public static int boxBrightness(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = runForBytes("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		return raw[0] & 0xff;
	}

	/** The mean red, green and blue (0-255) of the w x h box at x, y of a video's first frame. */
	public static int[] boxColour(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = runForBytes("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "rgb24", "-f", "rawvideo", "-");
		return new int[] {raw[0] & 0xff, raw[1] & 0xff, raw[2] & 0xff};
	}

	/** A value ffprobe reports of a stream of a video, e.g. ("a:0", "sample_rate"). */
	public static String streamValue(File video, String stream, String entry) throws IOException, InterruptedException {
		return new String(runForBytes("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=" + entry,
				"-of", "csv=p=0", video.getPath())).trim();
	}

	/** The mean loudness of each of parts equal stretches of a video's sound, in play order. */
	public static double[] loudnessByPart(File video, int parts) throws IOException, InterruptedException {
		byte[] raw = runForBytes("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vn", "-ac", "1", "-ar", "8000", "-f", "s16le", "-");
		int samples = raw.length / 2;
		double[] levels = new double[parts];
		for (int i = 0; i < samples; i++) {
			int sample = (short) ((raw[2 * i] & 0xff) | (raw[2 * i + 1] << 8));
			levels[(int) ((long) i * parts / samples)] += Math.abs(sample) / (double) samples * parts;
		}
		return levels;
	}

	private static byte[] runForBytes(String... command) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		}
		if (process.waitFor() != 0) {
			throw new IOException("failed: " + String.join(" ", command));
		}
		return out.toByteArray();
	}

	/**
	 * What the device's MediaStore does for the app's saved videos: an entry inserted with a
	 * RELATIVE_PATH and DISPLAY_NAME is the file of that name in that folder of the external
	 * storage, and its _data column gives the file's path.
	 */
	public static void installMediaStore() {
		Robolectric.setupContentProvider(MovieStoreHost.class, MediaStore.AUTHORITY);
	}

	public static final class MovieStoreHost extends ContentProvider {
		private final List<File> files = new ArrayList<File>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public synchronized Uri insert(Uri uri, ContentValues values) {
			// The storage the public folders are on (e.g. Movies).
			File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile();
			File dir = new File(storage, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
			dir.mkdirs();
			files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
			return ContentUris.withAppendedId(uri, files.size());
		}

		private synchronized File file(Uri uri) throws FileNotFoundException {
			int index = (int) ContentUris.parseId(uri) - 1;
			if (index < 0 || index >= files.size() || files.get(index) == null) {
				throw new FileNotFoundException(uri.toString());
			}
			return files.get(index);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
			try {
				cursor.addRow(new Object[] {file(uri).getAbsolutePath()});
			} catch (FileNotFoundException e) {
				// No such entry: no rows.
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 1;
		}

		@Override
		public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
			try {
				file(uri).delete();
				files.set((int) ContentUris.parseId(uri) - 1, null);
				return 1;
			} catch (FileNotFoundException e) {
				return 0;
			}
		}

		@Override
		public String getType(Uri uri) {
			return null;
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

	/** The duration in seconds of a clip's stream ("v" or "a"), as Debian's ffprobe reads it. */
	public static float duration(File file, String stream) throws IOException, InterruptedException {
		String value = probe(file, stream, "duration");
		if (value.isEmpty()) {
			throw new IOException("ffprobe found no stream " + stream + " in " + file);
		}
		return Float.parseFloat(value);
	}

	/** Runs the main looper until condition holds (background work included). */
	public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the condition did not hold within " + seconds + " s");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	/**
	 * The device's media store (authority "media"), which the app saves its videos into: each
	 * inserted entry is a file in a new temporary folder. Returns the provider to look them up.
	 */
	public static MediaStoreHost mediaStore() {
		return Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
	}

	public static final class MediaStoreHost extends ContentProvider {
		public final List<File> files = new ArrayList<File>();
		private File dir;

		@Override
		public boolean onCreate() {
			try {
				dir = Files.createTempDirectory("media-store").toFile();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return true;
		}

		/** The file behind a Uri that insert handed out. */
		public File file(Uri uri) {
			return files.get((int) ContentUris.parseId(uri));
		}

		/** Puts a copy of file in the store, as a video the user has; its content Uri. */
		public Uri add(File file) throws IOException {
			Uri uri = insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			Files.copy(file.toPath(), file(uri).toPath());
			return uri;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			String name = values != null ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : null;
			files.add(new File(dir, files.size() + "_" + name));
			return ContentUris.withAppendedId(uri, files.size() - 1);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
			cursor.addRow(new Object[] {file(uri).getPath()});
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return file(uri).delete() ? 1 : 0;
		}

		@Override
		public String getType(Uri uri) {
			return "video/mp4";
		}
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
}
