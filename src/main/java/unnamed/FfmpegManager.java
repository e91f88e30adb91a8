/*
 * Builds ffmpeg command lines for audio extraction, mixing and encoding, concatenation, speed
 * changes, image-to-video and transcoding, and runs them with the binary stored in the app's
 * native library directory. Every command goes through runProcess, which starts the process,
 * records its pid in memory and in SharedPreferences while it runs, collects output on a
 * TaskRunnable thread with an optional ProcessTimeout thread, and wraps output, exit code and
 * elapsed time in an FFmpegResult. runCommand then turns the exit code into a ResultCode.
 * parseVideoInfo reads the stream info ffmpeg prints. Capability checks cache their answers in
 * static Booleans, which ensureBinary clears whenever it re-checks the binary.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg commands as a native process and parses their output.
 */
public abstract class FfmpegManager {
	public static final int ZERO = 0;
	/**
	 * Pids of processes started by runProcess that have not yet finished. Each is mirrored in the
	 * "ffmpeg_preferences" file as a key "pid_<n>", which getSavedPids reads back.
	 */
	public static final Set<Integer> runningPids = Collections.synchronizedSet(new HashSet<Integer>());
	public static final Set<Object> activeSessions = Collections.synchronizedSet(new HashSet<Object>());
	public static final Set<Integer> completedIds = Collections.synchronizedSet(new HashSet<Integer>());
	/**
	 * A null here means the check has not run yet. checkAutorotateSupport fills this cache and
	 * ensureBinary clears it.
	 */
	public static Boolean autorotateSupported = null;
	public static Boolean rotationSupported = null;
	/**
	 * When true, runProcess returns straight away with exit code -1 and starts nothing.
	 */
	public static boolean disabled = false;
	public static boolean initialized = false;
	/**
	 * Result of the last isFfmpegAvailable run made by ensureBinary. It is only valid while
	 * initialized is true.
	 */
	public static boolean binaryAvailable = false;
	/**
	 * imagesToVideo holds this lock around its MediaCodec encodes, so only one of those encodes
	 * runs at a time.
	 */
	public final static Object processLock = new Object();
	// Codec names seen in the "Stream mapping" lines of ffmpeg's output, e.g. "h264 (native) ->
	// mpeg4 (native)" adds h264 to the decoders and mpeg4 to the encoders.
	public static final Set<String> usedDecoders = Collections.synchronizedSet(new HashSet<String>());
	public static final Set<String> usedEncoders = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Forgets every recorded pid, both the in-memory set and all "pid_" keys in the preferences
	 * file.
	 */
	public static void clearSavedPids(Context context) {
		runningPids.clear();
		SharedPreferences.Editor edit = context.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit();
		// The keys are copied into a new set first, so the loop walks a snapshot rather than the
		// map returned by the preferences.
		Set<String> keys = new HashSet<>(context.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).getAll().keySet());
		for (String key : keys)
			if (key.startsWith("pid_"))
				edit.remove(key);
		// commit writes synchronously, so the keys are gone by the time the method returns.
		edit.commit();
	}

	/**
	 * Called from the finally block of runProcess even when no pid was read. In that case the pid
	 * is -1, no "pid_-1" key was ever stored, and nothing changes.
	 */
	public static void removePid(Context context, int pid) {
		runningPids.remove(pid);
		SharedPreferences.Editor edit = context.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit();
		edit.remove("pid_" + pid);
		edit.commit();
	}

	/**
	 * Rebuilds the pid numbers from the "pid_" keys. For example, the key "pid_4312" gives
	 * substring(4) = "4312", which becomes 4312. A key with a non-numeric suffix is logged and
	 * skipped.
	 */
	public static HashSet<Integer> getSavedPids(Context context) {
		HashSet<Integer> result = new HashSet<>();
		SharedPreferences prefs = context.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE);
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("pid_")) {
				try {
					result.add(Integer.parseInt(key.substring(4)));
				} catch (NumberFormatException e) {
					Log.e("FFmpegManager", "parsing saved pid failed, key=" + key);
				}
			}
		}
		return result;
	}

	public static File getFfmpegFile(Context context) {
		// File.length() is 0 for a file that does not exist, and isFfmpegAvailable relies on this
		// to treat a missing binary as unavailable.
		return new File(context.getApplicationInfo().nativeLibraryDir, "libffmpeg.so");
	}

	/**
	 * The exit code in the result is -1 when the manager is disabled and 31 when the process could
	 * not be started; in that case the output is the stack trace. It is 15 when the wait was
	 * interrupted, and otherwise the process's own exit code. A timeout of 0 or less means no
	 * limit.
	 */
	public static FFmpegResult runProcess(Context context, LinkedList<String> command, ProgressCallback callback, long timeoutForExecutionMillis) {
		if (disabled)
			return new FFmpegResult(command, "FFmpegManager disabled", 0f, -1);
		long start = System.nanoTime();
		StringBuilder output = new StringBuilder();
		ProcessBuilder procBuilder = new ProcessBuilder(command);
		Process process;
		try {
			process = procBuilder.start();
		} catch (IOException e) {
			Log.e("FFmpegManager", "IOException starting process", e);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String sStackTrace = sw.toString();
			return new FFmpegResult(command, sStackTrace, 0f, 31);
		}
		// The pid stays -1 if the reflective read below fails. A pid of -1 is never recorded.
		int pid = -1;
		synchronized (FfmpegManager.class) {
			try {
				// The pid is read from the private "pid" field of the Process implementation,
				// using reflection under the class lock.
				Field f = process.getClass().getDeclaredField("pid");
				f.setAccessible(true);
				pid = (int) f.getLong(process);
				f.setAccessible(false);
			} catch (Exception e) {
				pid = -1;
			}
		}
		// The pid is saved with commit before the wait begins, so it is already on disk while the
		// process runs.
		if (pid > 0) {
			runningPids.add(pid);
			SharedPreferences.Editor edit = context.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit();
			edit.putBoolean("pid_" + pid, true);
			edit.commit();
		}
		// The reader thread receives the process, the callback and the shared StringBuilder.
		// output is read only after this thread has been joined.
		TaskRunnable r = new TaskRunnable(process, callback, output, false, 13);
		Thread t = new Thread(r);
		t.start();
		ProcessTimeout processTimeout;
		Thread processTimeoutThread;
		// A watchdog thread is started only for a positive timeout. It is given the process
		// itself.
		if (timeoutForExecutionMillis > 0) {
			processTimeout = new ProcessTimeout(timeoutForExecutionMillis, process);
			processTimeoutThread = new Thread(processTimeout);
			processTimeoutThread.start();
		} else {
			processTimeout = null;
			processTimeoutThread = null;
		}
		// This value survives only if waitFor is interrupted before it returns.
		int exitCode = 15;
		try {
			try {
				exitCode = process.waitFor();
				// The reader thread is joined after waitFor so that all of the output is in the
				// builder before it is turned into a string.
				t.join();
			} catch (InterruptedException e) {
				// On interrupt, the process is killed and the reader is joined even if more
				// interrupts arrive. The interrupt flag is then set again so the caller still sees
				// it.
				Log.e("FFmpegManager", "Process interrupted!", e);
				process.destroy();
				joinUninterruptibly(t);
				Thread.currentThread().interrupt();
			} finally {
				if (processTimeoutThread != null) {
					// Stops the watchdog once the wait is over, whether the process ended normally
					// or not.
					processTimeoutThread.interrupt();
				}
			}
		} finally {
			// Runs on every path, so the pid record is removed and the process destroyed even if
			// something above throws.
			removePid(context, pid);
			process.destroy();
		}
		String outputStr = output.toString();
		// Elapsed time in seconds. For example, 2,500,000,000 ns gives 2.5.
		float executeTime = ((float) (System.nanoTime() - start)) / 1000000000f;
		return new FFmpegResult(command, outputStr, executeTime, exitCode);
	}

	/**
	 * Waits until the thread has died, ignoring any interrupts. runProcess restores the interrupt
	 * flag afterwards.
	 */
	private static void joinUninterruptibly(Thread t) {
		while (t.isAlive()) {
			try {
				t.join();
			} catch (InterruptedException ignored) {
			}
		}
	}

	/**
	 * Raw ffmpeg command execution - full command needs to be provided
	 */
	public static FFmpegResult runCommand(Context context, LinkedList<String> command, ProgressCallback callback, long timeoutForExecutionMillis) {
		FFmpegResult result = runProcess(context, command, callback, timeoutForExecutionMillis);
		// Any exit code other than 0 is an OPERATION_ERROR, including -1 (disabled) and 31 (failed
		// to start).
		result.result = result.exitCode == 0 ? ResultCode.SUCCESS : ResultCode.OPERATION_ERROR;
		return result;
	}

	/**
	 * Extracts the audio track of the given time range
	 */
	public static FFmpegResult extractAudio(FrameChooser context, String inFilePath, float startSeconds, float durationSeconds, String outFilePath, int rate, ProgressCallback callback) {
		// Seconds are formatted with Locale.US and four decimals, so 1.5f becomes "1.5000" with a
		// dot whatever the device locale.
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-ss");
		// Because -ss and -t come before -i, they seek in the input.
		command.add(String.format(Locale.US, "%.4f", startSeconds));
		command.add("-t");
		command.add(String.format(Locale.US, "%.4f", durationSeconds));
		command.add("-i");
		command.add(inFilePath);
		command.add("-vn"); // no video
		// A rate of 0 or less leaves out -ar, so the output keeps the input's sample rate.
		if (rate > 0) {
			command.add("-ar");
			command.add(String.valueOf(rate));
		}
		// "-strict -2" lets ffmpeg use encoders it marks as experimental.
		command.add("-strict");
		command.add("-2");
		command.add(outFilePath);

		return runCommand(context, command, callback, 0);
	}

	/**
	 * The tempo is clamped and split by buildAtempoFilter, and the output is always resampled to
	 * 44100 Hz. It runs without a progress callback or timeout.
	 */
	public static FFmpegResult extractAudioSegment(Context context, String inFilePath, Float startSeconds, Float durationSeconds, float tempo, String outFilePath) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-ss");
		command.add(String.format(Locale.US, "%.4f", startSeconds));
		command.add("-t");
		command.add(String.format(Locale.US, "%.4f", durationSeconds));
		command.add("-i");
		command.add(inFilePath);
		command.add("-vn"); // no video
		command.add("-filter:a");
		command.add(buildAtempoFilter(tempo));
		command.add("-ar");
		command.add("44100");
		command.add(outFilePath);
		return runCommand(context, command, null, 0);
	}

	public static FFmpegResult mixAudio(Context context, File voiceFile, File trimAudioFile, String outFilePath) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-i");
		command.add(voiceFile.getAbsolutePath());
		command.add("-i");
		command.add(trimAudioFile.getAbsolutePath());
		command.add("-filter_complex");
		// amix with no options mixes both inputs into one audio stream.
		command.add("amix");
		command.add(outFilePath);
		return runCommand(context, command, null, 0);
	}

	/**
	 * Retrieves video resolution, rotation, duration, fps, start time, audio presence and codec
	 * by parsing the stream information printed by ffmpeg.
	 */
	public static FFmpegResult probeVideoInfo(Context context, String inFilePath) {
		// With only an input and no output, ffmpeg prints the stream info and exits with an error,
		// so runCommand marks the result OPERATION_ERROR. The line below turns it into SUCCESS
		// whenever parseVideoInfo returns a holder, even one with no video stream found.
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-hide_banner");
		command.add("-i");
		command.add(inFilePath);
		FFmpegResult result = runCommand(context, command, null, 0);
		// The text in result.name is what gets parsed for stream info.
		result.data = parseVideoInfo(result.name);
		if (result.data != null) {
			result.result = ResultCode.SUCCESS;
		}
		return result;
	}

	/**
	 * Reads duration, audio presence and the other stream info of any media file, audio or video.
	 * Succeeds only when ffmpeg printed a duration.
	 */
	public static FFmpegResult getMediaInfo(Context context, String inFilePath) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-hide_banner");
		command.add("-i");
		command.add(inFilePath);
		// As in probeVideoInfo, "-i" alone exits with an error after printing the stream info.
		FFmpegResult result = runCommand(context, command, null, 0);
		ValueHolder info = parseVideoInfo(result.name);
		if (info != null && info.duration != null) {
			result.data = info;
			result.result = ResultCode.SUCCESS;
		} else {
			// Exit code 31 comes from runProcess when the process could not be started, which is
			// reported as an install problem. Any other failure to find a duration is an operation
			// error.
			result.result = result.exitCode == 31 ? ResultCode.INSTALL_ERROR : ResultCode.OPERATION_ERROR;
		}
		return result;
	}

	/**
	 * Maps a rotation code to the value of ffmpeg's transpose filter. Code 1 means no rotation and
	 * is never passed here; 2 turns 90 degrees clockwise, 3 turns 90 degrees counterclockwise, 4
	 * turns clockwise and flips vertically, 5 turns counterclockwise and flips vertically.
	 */
	public static int transposeValue(int rotation) {
		// For example, code 2 gives "transpose=1". Any code outside 2..5, including 1, throws.
		switch (rotation) {
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 0;
			default:
				throw new IllegalArgumentException("Unknown rotation code " + rotation);
		}
	}

	/**
	 * Four decimals with a dot: 0.5f gives "0.5000" and 1/3f gives "0.3333".
	 */
	public static String formatFloat(float d) {
		return String.format(Locale.US, "%.4f", d);
	}

	public static String buildAtempoFilter(float tempo) {
		// The tempo is first clamped to 1/32..32.
		tempo = Math.min(32.0f, Math.max(0.03125f, tempo));
		StringBuilder builder = new StringBuilder();
		// atempo accepts only 0.5..2.0, so larger changes are chained
		while (true) {
			// Each pass takes as much of the remaining tempo as one stage allows and divides it
			// out. The loop stops on a part strictly inside 0.5..2. Tempo 3 gives
			// "atempo=2.0000,atempo=1.5000". Tempo 4 gives 2, 2 and then 1, so
			// "atempo=2.0000,atempo=2.0000,atempo=1.0000". Tempo 1 gives "atempo=1.0000".
			float part = Math.min(2.0f, Math.max(0.5f, tempo));
			tempo /= part;
			builder.append("atempo=");
			builder.append(formatFloat(part));
			builder.append(",");
			if (part > 0.5f && part < 2.0f) {
				break;
			}
		}
		// The loop always runs at least once, so there is always a trailing comma to delete.
		builder.deleteCharAt(builder.length() - 1); // remove last comma
		return builder.toString();
	}

	/**
	 * Returns the MIME type of the first track whose type starts with "video/". It returns null
	 * when there is no such track or when anything throws. The extractor is released on every
	 * path.
	 */
	private static String getVideoMimeType(String path) {
		MediaExtractor extractor = new MediaExtractor();
		try {
			extractor.setDataSource(path);
			for (int i = 0; i < extractor.getTrackCount(); i++) {
				MediaFormat format = extractor.getTrackFormat(i);
				String mime = format.getString(MediaFormat.KEY_MIME);

				if (mime != null && mime.startsWith("video/")) {
					return mime;
				}
			}
		} catch (Throwable t) {
			Log.e("FFmpegManager", "getVideoMimeType failed, path=" + path, t);
		} finally {
			extractor.release();
		}
		return null;
	}

	/**
	 * Only "video/av01" can return true; any other value, null included, returns false. Among the
	 * device's regular codecs it looks at decoders only and compares their types without regard to
	 * case.
	 */
	private static boolean hasMediacodecDecoder(String mimeType) {
		if (!"video/av01".equals(mimeType)) return false;

		try {
			MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

			for (MediaCodecInfo info : codecList.getCodecInfos()) {
				if (info.isEncoder()) continue;

				for (String type : info.getSupportedTypes()) {
					if (type.equalsIgnoreCase(mimeType)) {
						return true;
					}
				}
			}
		} catch (Throwable t) {
			Log.e("FFmpegManager", "hasMediacodecDecoder failed", t);
		}
		return false;
	}

	/**
	 * Gives ffmpeg's "av1_mediacodec" decoder name when the file's first video track is AV1 and
	 * the device has an AV1 decoder. Otherwise it returns null.
	 */
	public static String findAv1Decoder(String path) {
		String videoMimeType = getVideoMimeType(path);
		String videoCodecName = null;
		if (hasMediacodecDecoder(videoMimeType)) {
			videoCodecName = "av1_mediacodec";
		}
		return videoCodecName;
	}

	/**
	 * Scans ffmpeg's output line by line. Each line feeds at most one branch, in the else-if
	 * order: duration (until found), first video stream, rotate tag, display matrix, then audio.
	 * It returns null for empty text or on a parse exception. Otherwise it returns a holder even
	 * if nothing matched, with rotation defaulting to 0.
	 */
	public static ValueHolder parseVideoInfo(String resultStr) {
		if (TextUtils.isEmpty(resultStr))
			return null;
		// Matches stream headers such as "Stream #0:0[0x1](und): Video", with an optional id in
		// brackets and any number of parenthesised tags.
		Pattern pVideo = Pattern.compile("\\s*Stream #\\d+:\\d+(\\[0x\\d+\\])?(\\(\\w+\\)\\s*)*:\\s*Video");
		Pattern pAudio = Pattern.compile("\\s*Stream #\\d+:\\d+(\\[0x\\d+\\])?(\\(\\w+\\)\\s*)*:\\s*Audio");
		// The size must follow a comma, as in ", 1920x1080 [SAR 1:1 DAR 16:9]".
		Pattern pResolution = Pattern.compile(",\\s*(\\d+)x(\\d+)\\s*");
		Pattern pFps = Pattern.compile(",\\s*(\\d*\\.?\\d*)\\s*fps");
		Pattern pVideoCodec = Pattern.compile("Video:\\s*([a-zA-Z0-9_]+)");
		Pattern pRotation = Pattern.compile("\\s*rotate\\s*:\\s*(\\-?\\d+)");
		Pattern pDisplayMatrix = Pattern.compile("\\s*displaymatrix:\\s*rotation\\s*of\\s*([+-]?\\d*\\.?\\d*)\\s*degrees");
		Pattern pDuration = Pattern.compile("\\s*Duration:\\s*(\\d+):(\\d+):(\\d+)(\\.\\d+)?,");
		// The start value must have a fractional part, as in "start: 0.000000".
		Pattern pStart = Pattern.compile("\\s*start:\\s*(-)?([0-9]+(\\.[0-9]+))");
		boolean gotVideoStream = false;
		boolean hasAudio = false;
		Integer rotation = null;
		String videoCodec = null;
		Point resolution = null;
		Float fps = null;
		Float startSeconds = null;
		Float durationSeconds = null;
		try {
			Matcher m;
			for (String line : resultStr.split("\\r?\\n")) {
				if (durationSeconds == null && (m = pDuration.matcher(line)).find()) {
					// The value is in seconds. For example, "Duration:
					// 00:01:05.50," gives 65 + 0.50 = 65.5. Group 4 keeps its leading dot, so
					// parseFloat reads it as a fraction.
					durationSeconds = (float) ((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60 + Integer.parseInt(m.group(3)));
					if (m.group(4) != null)
						durationSeconds += Float.parseFloat(m.group(4));

					// The start time is read from the same line as the duration.
					m = pStart.matcher(line);
					if (m.find()) {
						// For example, "start: -0.023220" gives -0.02322.
						int sign = m.group(1) != null ? -1 : 1;
						startSeconds = sign * Float.parseFloat(m.group(2));
					}
				} else if (!gotVideoStream && pVideo.matcher(line).find()) {
					gotVideoStream = true;
					// From a line such as "Video: h264 (High), yuv420p, 1920x1080, 29.97 fps",
					// this reads the resolution 1920x1080, fps 29.97 and codec "h264". Later video
					// streams are ignored.
					m = pResolution.matcher(line);
					if (m.find())
						resolution = new Point(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
					m = pFps.matcher(line);
					if (m.find())
						fps = Float.parseFloat(m.group(1));
					m = pVideoCodec.matcher(line);
					if (m.find())
						videoCodec = m.group(1);
				} else if (rotation == null && (m = pRotation.matcher(line)).find()) {
					// For example, "rotate : 90" gives 90.
					rotation = Integer.parseInt(m.group(1));
				} else if (rotation == null && (m = pDisplayMatrix.matcher(line)).find()) {
					// A display matrix line is used only when no rotate tag came before it.
					float r = Float.parseFloat(m.group(1));
					// For example, "rotation of -90.00 degrees" rounds to -90, then (-90 % 360 +
					// 360) % 360 = 270, and 360 - 270 = 90.
					rotation = 360 - ((Math.round(r) % 360 + 360) % 360); // 90 -> 270 -> -90
				} else if (!hasAudio && pAudio.matcher(line).find()) {
					hasAudio = true;
				}
			}
			return new ValueHolder(resolution == null ? null : resolution, rotation == null ? 0 : rotation, durationSeconds, fps, startSeconds, hasAudio, videoCodec);
		} catch (Exception e) {
			Log.e("FFmpegManager", "parseVideoInfo exception", e);
			return null;
		}
	}

	/**
	 * Runs "-noautorotate -version" once and caches whether ffmpeg accepted the option, meaning
	 * exit code 0. While the manager is disabled, the exit code is -1, so false is cached.
	 */
	public static boolean checkAutorotateSupport(Context context) {
		if (autorotateSupported != null)
			return autorotateSupported;
		LinkedList<String> command = new LinkedList<>();
		File ffmpegFile = getFfmpegFile(context);
		command.add(ffmpegFile.getAbsolutePath());
		command.add("-noautorotate");
		command.add("-version");
		FFmpegResult res = runProcess(context, command, null, 0);
		autorotateSupported = res.exitCode == 0;
		return autorotateSupported;
	}

	/**
	 * Same probe pattern for "-display_rotation:v:0 0". The answer is cached until ensureBinary
	 * resets it.
	 */
	public static boolean checkRotationSupport(Context context) {
		if (rotationSupported != null)
			return rotationSupported;
		LinkedList<String> command = new LinkedList<>();
		File ffmpegFile = getFfmpegFile(context);
		command.add(ffmpegFile.getAbsolutePath());
		command.add("-display_rotation:v:0");
		command.add("0");
		command.add("-version");
		FFmpegResult res = runProcess(context, command, null, 0);
		rotationSupported = res.exitCode == 0;
		return rotationSupported;
	}

	/**
	 * Checks the ffmpeg binary once; setting initialized to false makes the next call forget the
	 * cached answers about the binary and check again. Returns whether ffmpeg runs.
	 */
	public static synchronized boolean ensureBinary(Context context) {
		// The capability caches are cleared before the binary is re-checked, so answers about an
		// earlier binary are not reused.
		if (!initialized) {
			autorotateSupported = null;
			rotationSupported = null;
			binaryAvailable = isFfmpegAvailable(context);
			initialized = true;
		}
		return binaryAvailable;
	}

	public static boolean isFfmpegAvailable(Context context) {
		File ffmpegFile = getFfmpegFile(context);
		// An empty or missing file is rejected without starting a process. Otherwise "-version"
		// must exit with 0.
		if (getFfmpegFile(context).length() == 0) {
			return false;
		}
		LinkedList<String> command = new LinkedList<>();
		command.add(ffmpegFile.getAbsolutePath());
		command.add("-version");
		FFmpegResult result = runProcess(context, command, null, 0);
		return result.exitCode == 0;
	}

	/**
	 * Encodes audio to AAC with the given bitrate
	 */
	public static FFmpegResult encodeAudio(Context context, String inFilePath, Float bitrate, String outFilePath, ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-i");
		command.add(inFilePath);
		command.add("-c:a");
		command.add("aac");
		command.add("-b:a");
		// For example, a bitrate of 128f becomes "128.0000k".
		command.add(String.format(Locale.US, "%.4f", bitrate) + "k");
		command.add("-strict");
		command.add("-2");
		command.add(outFilePath);
		return runCommand(context, command, callback, 0);
	}

	public static FFmpegResult imageToVideo(Context context, File image, File audio, String outFile, boolean useMediacodec) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");

		// 1. Wejście obrazu (loop)
		command.add("-loop");
		command.add("1");
		command.add("-i");
		command.add(image.getAbsolutePath());

		// 2. Wejście audio
		command.add("-i");
		command.add(audio.getAbsolutePath());

		if (useMediacodec) {
			// 3. Kodowanie wideo (H.264 przez MediaCodec)
			command.add("-c:v");
			command.add("h264_mediacodec");
			// The MediaCodec encoder puts a keyframe every 48 frames and takes nv12 input.
			command.add("-g");
			command.add("48");
			command.add("-pix_fmt");
			command.add("nv12");
		} else {
			command.add("-c:v");
			command.add("mpeg4");
		}

		// 4. FPS
		command.add("-r");
		command.add("12");

		// 5. Bitrate
		command.add("-b:v");
		command.add("2500k");

		// 6. Kodowanie audio (AAC)
		command.add("-c:a");
		command.add("aac");

		// 7. Bitrate audio
		command.add("-b:a");
		command.add("128k");

		// Dopasuj długość wyjścia do najkrótszego wejścia (zwykle audio kończy się pierwsze)
		command.add("-shortest");

		// 8. Plik wyjściowy
		command.add(outFile);

		if (useMediacodec) {
			// Only the MediaCodec encode is given a limit, 2 * 60 * 1000 = 120000 ms. The software
			// mpeg4 encode runs without one.
			return runCommand(context, command, null, 2 * 60 * 1000);
		} else {
			return runCommand(context, command, null, 0);
		}
	}

	public static FFmpegResult concatWithAudio(Context context, File videoFile, File audioFile, boolean shortest, String outFilePath, ProgressCallback callback) {
		boolean useAudio = audioFile != null;
		LinkedList<String> command = new LinkedList<>();

		// Dodaj FFmpeg do komendy
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y"); // Nadpisz pliki wyjściowe bez pytania

		// Dodaj plik audio
		if (useAudio) {
			command.add("-i");
			command.add(audioFile.getAbsolutePath());
		}

		// Dodaj opcje dla pliku wideo (format concat)
		command.add("-safe");
		// "-safe 0" lets the concat list name files by any path.
		command.add("0"); // Opcja używana w formacie concat
		command.add("-f");
		command.add("concat");
		// Runs the display-rotation probe, caching its answer in rotationSupported, before the
		// video input is added.
		checkRotationSupport(context);

		// Dodaj plik wideo
		command.add("-i");
		command.add(videoFile.getAbsolutePath());

		// Without an audio file, no -map is given and ffmpeg chooses the streams itself. Both
		// video and audio are copied, not re-encoded.
		if (useAudio) {
			// Mapowanie strumieni
			command.add("-map");
			// Weź strumień audio z pierwszego wejścia, jeśli istnieje
			command.add("0:a?");
			// Mapowanie wideo z drugiego wejścia
			command.add("-map");
			command.add("1:v");
		}

		// Ustawienia kodeków
		command.add("-c:v");
		command.add("copy");
		command.add("-c:a");
		command.add("copy");

		// Pozwól FFmpeg na użycie eksperymentalnych kodeków
		command.add("-strict");
		command.add("-2");

		// Zakończ, gdy najkrótszy strumień (audio lub wideo) się skończy
		if (shortest) {
			command.add("-shortest");
		}

		// Plik wyjściowy
		command.add(outFilePath);

		// Uruchom komendę FFmpega
		return runCommand(context, command, callback, 0);
	}

	public static FFmpegResult concatFiles(Context context, String outFile, File listFile) {
		// ffmpeg -y -loglevel error -safe 0 -f concat -i input.txt output.mp4
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y"); // Nadpisz pliki wyjściowe bez pytania
		command.add("-loglevel");
		// "-loglevel error" limits the collected output to errors.
		command.add("error");
		// Dodaj opcje dla pliku wideo (format concat)
		command.add("-safe");
		command.add("0"); // Opcja używana w formacie concat
		command.add("-f");
		command.add("concat");
		command.add("-i");
		command.add(listFile.getAbsolutePath());
		// No codec option is given, so ffmpeg chooses the output codecs from the output file's
		// format.
		command.add(outFile);
		// Uruchom komendę FFmpega
		return runCommand(context, command, null, 0);
	}

	public static FFmpegResult createSpeedVideo(Context context, String inFilePath, float fromSeconds, float durationSeconds, float factor, boolean interpolation, int bitrate, String outputPath, String videoFilter, final String filterFilePath, ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-ss");
		command.add(formatFloat(fromSeconds));
		command.add("-t");
		command.add(formatFloat(durationSeconds));
		command.add("-i"); // input
		command.add(inFilePath); // input path

		// The second input is an image laid over the video, and the filter graph labels are added
		// only when it is present.
		boolean hasFilter = !TextUtils.isEmpty(filterFilePath);

		if (hasFilter) {
			command.add("-i");
			command.add(filterFilePath);
		}

		StringBuilder filters = new StringBuilder();

		if (hasFilter) {
			filters.append("[0:v]");
		}

		// The edits of the frame (colour filter, rotation, flips, crop) come before the speed change.
		if (!TextUtils.isEmpty(videoFilter)) {
			filters.append(videoFilter).append(",");
		}

		// The speed change follows the frame edits. For example, factor 2 with videoFilter "hflip"
		// gives "hflip,setpts=0.5000*PTS".
		filters.append(String.format(Locale.US, "setpts=%s*PTS", formatFloat(1 / factor)));

		// Frame blending to 25 fps is added only when slowing down (factor below 1).
		if (interpolation && factor < 1f) {
			filters.append(String.format(Locale.US, ",minterpolate=fps=%s:mi_mode=blend", formatFloat(25f)));
		}

		if (hasFilter) {
			filters.append("[base];");
			// The overlay is placed 20 pixels from the right and bottom edges. The full graph
			// reads "[0:v]...setpts=...[base];[base][1:v]overlay=...".
			filters.append(String.format(Locale.US, "[base][1:v]overlay=main_w-overlay_w-20:main_h-overlay_h-20"));
		}

		command.add("-filter_complex");
		command.add(filters.toString());

		command.add("-c:v");
		command.add("mpeg4");

		// FPS
		command.add("-r");
		command.add(formatFloat(25));

		// Bitrate
		command.add("-b:v");
		// The bitrate is in kbit/s, so 3000 becomes "3000.0000k". "-an" drops audio from the
		// output.
		command.add(formatFloat(bitrate) + "k");

		command.add("-an");
		command.add(outputPath);

		return runCommand(context, command, callback, 0);
	}

	/**
	 * Encodes a numbered image sequence starting at 1, on one thread, at 25 fps. A filter chain is
	 * built from the colour filter, then the overlay, then one or two transposes. Rotation code 1
	 * means no turn for that step.
	 */
	public static FFmpegResult imagesToVideo(final FrameChooser context, String inputFilePattern, String outputFilePath, int rotation, int secondRotation, int bitrate, FilterType filterType, final OverlayInfo overlayInfo, boolean useMediacodec, long timeoutForExecutionMillis, ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-threads");
		command.add("1");
		command.add("-start_number");
		command.add(String.valueOf(1));
		command.add("-i"); // input
		command.add(inputFilePattern); // input path

		if (overlayInfo != null) {
			command.add("-i");
			command.add(overlayInfo.path);
		}

		boolean hasFilter = filterType != null && filterType != FilterType.NONE;
		boolean hasOverlay = overlayInfo != null;
		boolean hasRotate = rotation != 1 || secondRotation != 1;

		if (hasFilter || hasOverlay || hasRotate) {
			StringBuilder filters = new StringBuilder();

			if (hasFilter) {
				filters.append(filterType.ffmpegFilter);
				filters.append(",");
			}

			if (hasOverlay) {
				filters.append(String.format(Locale.US, "overlay=" + overlayInfo.x + ":" + overlayInfo.y));
				filters.append(",");
			}

			if (hasRotate) {
				if (rotation != 1 && secondRotation != 1) {
					// Both turns are applied in order. For example, rotation 2 and secondRotation
					// 4 give "transpose=1,transpose=3".
					filters.append(String.format(Locale.US, "transpose=" + transposeValue(rotation) + ",transpose=" + transposeValue(secondRotation) + ","));
				} else {
					filters.append(String.format(Locale.US, "transpose=" + (rotation != 1 ? transposeValue(rotation) : transposeValue(secondRotation)) + ","));
				}
			}

			// Every part ends with a comma and at least one part is present here, so this always
			// removes a trailing comma.
			filters.deleteCharAt(filters.length() - 1);

			command.add("-filter_complex");
			command.add(filters.toString());
		}

		if (useMediacodec) {
			command.add("-c:v");
			command.add("h264_mediacodec");

			command.add("-g");
			// The MediaCodec encode puts a keyframe every 100 frames and uses nv12 pixels.
			command.add(String.valueOf(Math.round(100f)));

			command.add("-pix_fmt");
			command.add("nv12");
		} else {
			command.add("-c:v");
			command.add("mpeg4");
		}

		command.add("-r");
		command.add(formatFloat(25));

		command.add("-b:v");
		command.add(formatFloat(bitrate) + "k");

		command.add(outputFilePath);

		if (useMediacodec) {
			// MediaCodec encodes are serialized on processLock and use the caller's timeout. The
			// mpeg4 encode takes no lock and has no timeout.
			synchronized (processLock) {
				return runCommand(context, command, callback, timeoutForExecutionMillis);
			}
		} else {
			return runCommand(context, command, callback, 0);
		}
	}

	/**
	 * Re-encodes a time range to mpeg4 at 25 fps with no audio, optionally rewriting colour
	 * metadata, resizing, filtering, overlaying, rotating, reversing and changing speed. The
	 * codecType values match the indices returned by detectCodecIndex.
	 */
	public static FFmpegResult transcodeVideo(FrameChooser context, File inputFile, float min, float dur, String outputFilePath, int rotation, int secondRotation, int bitrate, int width, int height, boolean noAutorotate, FilterType filterType, OverlayInfo overlayInfo, int codecType, boolean timeBackward, float playSpeed, boolean interpolationEffect, ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		if (noAutorotate) {
			command.add("-noautorotate");
		}
		if (codecType != 0) {
			String bitstreamFilter;
			// Codes 2, 3 and 4 rewrite the H.264, HEVC or AV1 colour primaries, transfer and
			// matrix fields to 1. Codes 1 and 5 add no filter, and any other non-zero code throws.
			switch (codecType) {
				case 1: {
					bitstreamFilter = null;
					break;
				}
				case 2: {
					bitstreamFilter = "h264_metadata=colour_primaries=1:transfer_characteristics=1:matrix_coefficients=1";
					break;
				}
				case 3: {
					bitstreamFilter = "hevc_metadata=colour_primaries=1:transfer_characteristics=1:matrix_coefficients=1";
					break;
				}
				case 4: {
					bitstreamFilter = "av1_metadata=color_primaries=1:transfer_characteristics=1:matrix_coefficients=1";
					break;
				}
				case 5: {
					bitstreamFilter = "";
					break;
				}
				default: {
					throw new NullPointerException();
				}
			}
			if (!TextUtils.isEmpty(bitstreamFilter)) {
				command.add("-bsf:v");
				command.add(bitstreamFilter);
			}
		}
		command.add("-ss");
		command.add(formatFloat(min));
		command.add("-t");
		command.add(formatFloat(dur));
		command.add("-i");
		command.add(inputFile.getAbsolutePath());
		if (overlayInfo != null) {
			command.add("-i");
			command.add(overlayInfo.path);
		}
		// A width or height of -1 leaves that side to ffmpeg's scale filter. For example, 640 and
		// -1 gives "scale=640:-1".
		boolean resize = (width != -1 || height != -1);
		boolean hasFilter = filterType != null && filterType != FilterType.NONE;
		boolean hasOverlay = overlayInfo != null;
		boolean hasRotate = rotation != 1 || secondRotation != 1;
		// Speeds within 0.001 of 1 count as unchanged, so 1.0005 adds no setpts.
		boolean hasRate = Math.abs(playSpeed - 1) > 0.001f;
		if (resize || hasFilter || hasOverlay || hasRotate || hasRate) {
			String sizeStr = resize ? String.format(Locale.US, "scale=" + width + ":" + height + ",") : "";
			String filterStr = hasFilter ? filterType.ffmpegFilter + "," : "";
			String overlayStr = hasOverlay ? String.format(Locale.US, "overlay=" + overlayInfo.x + ":" + overlayInfo.y + ",") : "";
			String rotateStr = "";
			if (hasRotate) {
				if (rotation != 1 && secondRotation != 1) {
					rotateStr = String.format(Locale.US, "transpose=" + transposeValue(rotation) + ",transpose=" + transposeValue(secondRotation) + ",");
				} else {
					rotateStr = String.format(Locale.US, "transpose=" + (rotation != 1 ? transposeValue(rotation) : transposeValue(secondRotation)) + ",");
				}
			}
			String reverseStr = timeBackward ? "reverse," : "";
			String rateStr = "";
			if (hasRate) {
				rateStr = String.format(Locale.US, "setpts=" + formatFloat(1 / playSpeed) + "*PTS,");
				if (interpolationEffect && playSpeed < 1f) {
					rateStr += String.format(Locale.US, "minterpolate=fps=%s:mi_mode=blend,", formatFloat(25f));
				}
			}
			// The filter order is scale, colour filter, overlay, transpose, reverse, then speed.
			// playSpeed 0.5 adds "setpts=2.0000*PTS", plus blending to 25 fps when interpolation
			// is on.
			String filterStrCombined = sizeStr + filterStr + overlayStr + rotateStr + reverseStr + rateStr;
			if (filterStrCombined.endsWith(",")) {
				filterStrCombined = filterStrCombined.substring(0, filterStrCombined.length() - 1);
			}
			if (!filterStrCombined.isEmpty()) {
				command.add("-filter_complex");
				command.add(filterStrCombined);
			}
		}
		command.add("-c:v");
		command.add("mpeg4");
		command.add("-r");
		command.add(formatFloat(25));
		command.add("-b:v");
		command.add(formatFloat(bitrate) + "k");
		command.add("-an");
		command.add(outputFilePath);
		return runCommand(context, command, callback, 0);
	}

	/**
	 * Detects the codec type of the chosen video by running ffmpeg on its first half second.
	 */
	public static int detectCodecIndex(FrameChooser context, String inputFilePath) {
		// Decodes the first half second to the null muxer, so ffmpeg prints the stream info that
		// the parser reads.
		LinkedList<String> command = new LinkedList<>();
		command.add(getFfmpegFile(context).getAbsolutePath());
		command.add("-hide_banner");
		command.add("-i"); // input
		command.add(inputFilePath); // input path
		command.add("-t"); // output duration
		command.add("0.5");
		command.add("-f");
		command.add("null");
		command.add("-");
		FFmpegResult run = runCommand(context, command, null, 0);

		// Only exit code 234 goes on to parsing. Any other exit code, including 0, returns 1
		// straight away.
		if (run.exitCode != 234) {
			return 1;
		}

		ValueHolder info = parseVideoInfo(run.name);

		if (info == null) {
			return 5;
		}

		String codec = info.videoCodec;

		if (TextUtils.isEmpty(codec)) {
			return 5;
		}

		// Maps "h264" to 2, "hevc" to 3 and "av1" to 4, ignoring case. Case 1 compares with "",
		// which never equals the non-empty codec, and case 5 is skipped. Any other codec name
		// falls through to 5.
		for (int i : new int[]{1, 2, 3, 4, 5}) {
			String currentCodec;
			switch (i) {
				case 1: {
					currentCodec = "";
					break;
				}
				case 2: {
					currentCodec = "h264";
					break;
				}
				case 3: {
					currentCodec = "hevc";
					break;
				}
				case 4: {
					currentCodec = "av1";
					break;
				}
				case 5: {
					continue;
				}
				default: {
					throw new NullPointerException();
				}
			}
			if (currentCodec.equalsIgnoreCase(codec)) {
				return i;
			}
		}
		return 5;
	}
}
