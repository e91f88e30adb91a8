package com.mobile.bizo.videolibrary;

import java.io.IOException;

/**
 * Base of the processing tasks of the video library. Holds the failures a processing run
 * records; the runs themselves are BaseEditorTask's subclasses.
 */
public abstract class EditorTask {

	/**
	 * The device ran out of storage while writing the output.
	 */
	public static class NoSpaceLeftException extends IOException {
		private static final long serialVersionUID = 1L;

		public NoSpaceLeftException(String message) {
			super(message);
		}

		public NoSpaceLeftException(Throwable cause) {
			super(cause);
		}
	}

	/**
	 * The source audio or the music could not be extracted or prepared.
	 */
	public static class AudioException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public AudioException(String message) {
			super(message);
		}
	}

	/**
	 * Joining the encoded parts failed.
	 */
	public static class ConcatException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public ConcatException(String message) {
			super(message);
		}
	}

	/**
	 * Encoding frames into a part video failed with the given ffmpeg exit code.
	 */
	public static class MakeVideoException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		public final int exitCode;

		public MakeVideoException(int exitCode) {
			super("makeVideo failed with exitCode=" + exitCode);
			this.exitCode = exitCode;
		}
	}

	/**
	 * The ffmpeg binary exists but does not run.
	 */
	public static class FFmpegInstallException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public FFmpegInstallException(String message) {
			super(message);
		}
	}

	/**
	 * There is no ffmpeg binary on this device.
	 */
	public static class FFmpegNotAvailableException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public FFmpegNotAvailableException(String message) {
			super(message);
		}
	}
}
