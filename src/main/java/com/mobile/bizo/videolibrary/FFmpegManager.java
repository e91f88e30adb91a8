package com.mobile.bizo.videolibrary;

import android.content.Context;
import android.graphics.Point;


import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.FfmpegManager;
import unnamed.FilterType;
import unnamed.PrefsHelper;
import unnamed.ProgressCallback;
import unnamed.ResultCode;
import unnamed.ValueHolder;

/**
 * The video library's interface to ffmpeg: runs the commands of its tasks (frame dumps, remuxing,
 * stream info) through unnamed.FfmpegManager and reports them as ExecutionInfo.
 */
public class FFmpegManager {

	public enum FFmpegResult {
		SUCCESS, OPERATION_ERROR, INSTALL_ERROR
	}

	public enum Architecture {
		ARM, X86, MIPS, UNKNOWN
	}

	/**
	 * The filters offered by the library, each backed by one of the app's FilterTypes.
	 */
	public enum Filter {
		NONE(FilterType.NONE),
		GRAYSCALE(FilterType.GRAYSCALE),
		SEPIA(FilterType.SEPIA),
		NEGATIVE(FilterType.NEGATIVE),
		VINTAGE(FilterType.VINTAGE),
		VIGNETTE(FilterType.VIGNETTE),
		BLUR(FilterType.BLUR);

		public final FilterType type;

		Filter(FilterType type) {
			this.type = type;
		}

		/** String resource of the filter's name. */
		public int getLabel() {
			return type.label;
		}

		public String getFfmpegFilter() {
			return type.ffmpegFilter;
		}
	}

	/**
	 * Progress of a run in seconds: the value reached now and the value of the previous report.
	 */
	public interface ProgressCallback {
		void onProgress(float newProgress, float oldProgress);
	}

	/**
	 * Stream information of a video; times in seconds.
	 */
	public static class VideoInfo {
		public final Point resolution;
		public final int rotation;
		public final Float duration;
		public final Float fps;

		public VideoInfo(Point resolution, int rotation, Float duration, Float fps) {
			this.resolution = resolution;
			this.rotation = rotation;
			this.duration = duration;
			this.fps = fps;
		}
	}

	/**
	 * The outcome of one run, with the log ffmpeg printed and what was read from it.
	 */
	public static class ExecutionInfo {
		public final unnamed.FFmpegResult run;
		private final Object output;

		public ExecutionInfo(unnamed.FFmpegResult run, Object output) {
			this.run = run;
			this.output = output;
		}

		public FFmpegResult getResult() {
			ResultCode code = run.result;
			if (code == ResultCode.SUCCESS) {
				return FFmpegResult.SUCCESS;
			}
			return code == ResultCode.INSTALL_ERROR ? FFmpegResult.INSTALL_ERROR : FFmpegResult.OPERATION_ERROR;
		}

		public Object getOutput() {
			return output;
		}

		public String getLog() {
			return run.name;
		}

		public int getExitCode() {
			return run.exitCode;
		}

		@Override
		public String toString() {
			return String.valueOf(run);
		}
	}

	public static boolean initialized;
	private static Architecture architecture = Architecture.UNKNOWN;

	/**
	 * Finds the ffmpeg binary and the processor architecture once; setting initialized to false
	 * makes the next call look again.
	 */
	public static synchronized void init(Context context) {
		if (initialized) {
			return;
		}
		FfmpegManager.ensureBinary(context);
		String osArch = System.getProperty("os.arch", "").toLowerCase(Locale.US);
		if (osArch.startsWith("arm") || osArch.startsWith("aarch64")) {
			architecture = Architecture.ARM;
		} else if (osArch.startsWith("i686") || osArch.startsWith("x86") || osArch.startsWith("i386")) {
			architecture = Architecture.X86;
		} else if (osArch.startsWith("mips")) {
			architecture = Architecture.MIPS;
		} else {
			architecture = Architecture.UNKNOWN;
		}
		initialized = true;
	}

	public static Architecture getArchitecture() {
		return architecture;
	}

	public static boolean isFFmpegInstalled(Context context) {
		return FfmpegManager.isFfmpegAvailable(context);
	}

	public static boolean isHwAccelEnabled(Context context) {
		return PrefsHelper.getBooleanConfig(context, "ffmpeg_hwaccel_decoding_enabled", Boolean.FALSE);
	}

	/**
	 * Hands the seconds reached by a run to callback, each time with the previous value, so the
	 * callback can add up the progress of several runs.
	 */
	public static unnamed.ProgressCallback wrapProgressCallback(final ProgressCallback callback) {
		return new unnamed.ProgressCallback(new unnamed.ProgressCallback.Listener() {
			private float last = 0.0f;

			@Override
			public void onProgress(float timeMillis) {
				float seconds = timeMillis / 1000.0f;
				float previous = last;
				last = seconds;
				if (callback != null) {
					callback.onProgress(seconds, previous);
				}
			}
		});
	}

	/**
	 * Writes the frames of duration seconds from start at fps into framesDir, named by pattern
	 * (e.g. "frame%d.jpg", numbered from 1). A width or height of -1 keeps the source's ratio.
	 */
	public static ExecutionInfo dumpFrames(Context context, String videoPath, float start, float duration, float fps,
			int width, int height, File framesDir, String pattern, boolean hwAccel, unnamed.ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<String>();
		command.add(FfmpegManager.getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		if (FfmpegManager.checkAutorotateSupport(context)) {
			command.add("-noautorotate");
		}
		if (hwAccel) {
			command.add("-hwaccel");
			command.add("mediacodec");
		}
		command.add("-ss");
		command.add(FfmpegManager.formatFloat(start));
		command.add("-i");
		command.add(videoPath);
		command.add("-t");
		command.add(FfmpegManager.formatFloat(duration));
		command.add("-r");
		command.add(FfmpegManager.formatFloat(fps));
		command.add("-q:v");
		command.add("4");
		if (width != -1 || height != -1) {
			command.add("-vf");
			command.add("scale=" + width + ":" + height);
		}
		command.add(new File(framesDir, pattern).getAbsolutePath());
		unnamed.FFmpegResult run = FfmpegManager.runCommand(context, command, callback, 0L);
		if (run.result != ResultCode.SUCCESS && hwAccel) {
			// A failed hardware decoder gets one more try in software.
			return dumpFrames(context, videoPath, start, duration, fps, width, height, framesDir, pattern, false, callback);
		}
		return new ExecutionInfo(run, null);
	}

	/**
	 * Copies the video stream of the input into a new file, without audio and without
	 * re-encoding.
	 */
	public static ExecutionInfo remux(Context context, String inputPath, String outputPath, unnamed.ProgressCallback callback) {
		LinkedList<String> command = new LinkedList<String>();
		command.add(FfmpegManager.getFfmpegFile(context).getAbsolutePath());
		command.add("-y");
		command.add("-i");
		command.add(inputPath);
		command.add("-c:v");
		command.add("copy");
		command.add("-an");
		command.add("-strict");
		command.add("-2");
		command.add(outputPath);
		return new ExecutionInfo(FfmpegManager.runCommand(context, command, callback, 0L), null);
	}

	/**
	 * Reads resolution, rotation, duration and fps; the output is a VideoInfo on success.
	 */
	public static ExecutionInfo readVideoInfo(Context context, String path) {
		unnamed.FFmpegResult run = FfmpegManager.probeVideoInfo(context, path);
		ValueHolder data = run.data;
		VideoInfo info = data != null ? new VideoInfo(data.dimensions, data.rotation, data.duration, data.fps) : null;
		return new ExecutionInfo(run, info);
	}
}
