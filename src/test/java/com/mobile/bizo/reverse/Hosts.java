package com.mobile.bizo.reverse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app's install would have put on a device: FfmpegManager runs
 * {@code <nativeLibraryDir>/libffmpeg.so}; here that file hands on to Debian's ffmpeg.
 */
public final class Hosts {
	private Hosts() {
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
		byte[] raw = run("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vf", "scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		int[] brightness = new int[raw.length];
		for (int i = 0; i < raw.length; i++) {
			brightness[i] = raw[i] & 0xff;
		}
		return brightness;
	}

	/** The mean brightness (0-255) of the w x h box at x, y of a video's first frame. */
	public static int boxBrightness(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = run("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "gray", "-f", "rawvideo", "-");
		return raw[0] & 0xff;
	}

	/** The mean red, green and blue (0-255) of the w x h box at x, y of a video's first frame. */
	public static int[] boxColour(File video, int x, int y, int w, int h) throws IOException, InterruptedException {
		byte[] raw = run("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1", "-pix_fmt", "rgb24", "-f", "rawvideo", "-");
		return new int[] {raw[0] & 0xff, raw[1] & 0xff, raw[2] & 0xff};
	}

	/** A value ffprobe reports of a stream of a video, e.g. ("a:0", "sample_rate"). */
	public static String streamValue(File video, String stream, String entry) throws IOException, InterruptedException {
		return new String(run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=" + entry,
				"-of", "csv=p=0", video.getPath())).trim();
	}

	/** The mean loudness of each of parts equal stretches of a video's sound, in play order. */
	public static double[] loudness(File video, int parts) throws IOException, InterruptedException {
		byte[] raw = run("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vn", "-ac", "1", "-ar", "8000", "-f", "s16le", "-");
		int samples = raw.length / 2;
		double[] levels = new double[parts];
		for (int i = 0; i < samples; i++) {
			int sample = (short) ((raw[2 * i] & 0xff) | (raw[2 * i + 1] << 8));
			levels[(int) ((long) i * parts / samples)] += Math.abs(sample) / (double) samples * parts;
		}
		return levels;
	}

	private static byte[] run(String... command) throws IOException, InterruptedException {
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
		Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
	}

	public static final class MediaStoreHost extends ContentProvider {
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
}
