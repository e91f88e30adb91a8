/*
 * Extracts video frames as numbered JPEG files with FFmpeg, in time slices sized to fit the free
 * disk space. Callers set fps, resolution, the duration estimator and the fractional range before
 * calling dumpFirstBatch; the setters guarded by ensureNotStarted throw after that. Each dump
 * empties the frames directory, picks a batch length, and runs FFmpegManager.dumpFrames from
 * rangeStart. It then either advances rangeStart and returns a FrameBatch, retries with the
 * minimum length, or throws. FFmpeg progress is accumulated in progressOffset and reported against
 * the range length; release deletes the frames and the directory.
 */
package com.mobile.bizo.videolibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import unnamed.FFmpegResult;
import unnamed.StorageUtils;

public class BatchFrameDumper {
	public static final String FRAME_NAME_PATTERN = "frame%d.jpg";

	/**
	 * Floor for auto-sized batches, and the length used for the retry after a batch whose last
	 * frame could not be decoded.
	 */
	private static final float MIN_BATCH_SECONDS = 3.0f;
	public static final long BYTES_PER_UNIT = 100 * 1024; // estimated disk space needed per dumped frame

	/**
	 * path is the frame-name pattern resolved inside framesDir, not a single file, so consumers
	 * substitute an index to reach each frame; frameCount is the number of entries found in the
	 * directory after the dump.
	 */
	public class FrameBatch {
		public final String path;
		public final int streamIndex;
		public final int frameCount;
		public final FFmpegManager.ExecutionInfo executionInfo;

		public FrameBatch(String path, int streamIndex, int frameCount, FFmpegManager.ExecutionInfo executionInfo) {
			this.path = path;
			this.streamIndex = streamIndex;
			this.frameCount = frameCount;
			this.executionInfo = executionInfo;
		}
	}

	/**
	 * Exactly one of executionInfo and batchInfo is non-null, depending on which constructor was
	 * used.
	 */
	public static class FFmpegException extends Exception {
		private static final long serialVersionUID = 1L;
		public final FFmpegManager.ExecutionInfo executionInfo;
		public final FFmpegResult batchInfo;

		public FFmpegException(FFmpegManager.ExecutionInfo executionInfo) {
			this.executionInfo = executionInfo;
			this.batchInfo = null;
		}

		public FFmpegException(FFmpegResult batchInfo) {
			this.executionInfo = null;
			this.batchInfo = batchInfo;
		}
	}

	public static class NotEnoughSpaceException extends FFmpegException {
		private static final long serialVersionUID = 2L;

		public NotEnoughSpaceException(FFmpegManager.ExecutionInfo executionInfo) {
			super(executionInfo);
		}

		public NotEnoughSpaceException(FFmpegResult batchInfo) {
			super(batchInfo);
		}
	}


	/**
	 * Allows to plug in an estimator of how many seconds of video can be dumped in a single batch.
	 */
	public interface DurationEstimator {

		/**
		 * @param freeBytes Free bytes on a disk
		 * @param bytesPerUnit Bytes requested for every estimation "unit".
		 * @param fps Frames per second which user specified for FFmpeg run (may be used to calculate number of units which user wants to estimate)
		 * @param totalDuration Total video duration
		 * @return estimated duration in seconds
		 */
		float estimate(long freeBytes, long bytesPerUnit, float fps, float totalDuration);
	}

	public interface ProgressListener {
		void onProgress(float value, float maxValue);
	}

	private final Context context;
	private final File videoFile;
	private final File framesDir;
	private final float videoDuration;

	private DurationEstimator durationEstimator;
	private ProgressListener progressListener;

	private boolean dumpStarted = false;
	/**
	 * rangeStart, rangeEnd, rangeLength and batchDuration are in seconds, and setRange converts
	 * fractions into them. rangeEnd starts at 0, so unless setRange is called the first batch is
	 * clamped to 0 and dumpFirstBatch returns null.
	 */
	private float fps = 25;
	private float batchDuration = MIN_BATCH_SECONDS;
	private float rangeStart = 0;
	private float rangeEnd;
	private float rangeLength;
	/**
	 * Running total of FFmpeg progress, built from the per-callback differences so it keeps
	 * growing across batches.
	 */
	private float progressOffset = 0f;
	private int width = -1;
	private int height = -1;
	private boolean hwAccelEnabled;

	public BatchFrameDumper(Context context, File videoFile) {
		this(context, videoFile, null);
	}

	public BatchFrameDumper(Context context, File videoFile, File framesDir) {
		this(context, videoFile, framesDir, -1f);
	}

	public BatchFrameDumper(Context context, File videoFile, File framesDir, float videoDuration) {
		this.context = context;
		this.videoFile = videoFile;

		// A non-positive duration triggers a metadata read, which throws if the file has no
		// readable duration.
		if (videoDuration > 0f) {
			this.videoDuration = videoDuration;
		}
		else {
			//calculate duration if not provided
			this.videoDuration = readVideoDuration();
		}
		hwAccelEnabled = FFmpegManager.isHwAccelEnabled(context);

		// A caller-supplied directory must already exist; otherwise a directory named after the
		// video is made under the app's files directory.
		if (framesDir != null) {
			if (framesDir.exists() && framesDir.isDirectory()) {
				this.framesDir = framesDir;
			} else {
				throw new IllegalArgumentException("FramesDir does not exist or is not a directory");
			}
		} else {
			this.framesDir = createFramesDir();
		}

		// Leftover files are deleted because countFrames counts every entry and would otherwise
		// include stale ones.
		clearFrames();
	}

	private File createFramesDir() {
		// "clip.mp4" gives the folder "clip"; ".nomedia" has its dot at index 0, so the whole name
		// is kept.
		int dotIndex = videoFile.getName().lastIndexOf(".");
		String fileName = "";
		if (dotIndex > 0) {
			fileName = videoFile.getName().substring(0, dotIndex);
		} else {
			fileName = videoFile.getName();
		}

		File dir = new File(context.getFilesDir(), fileName);
		dir.mkdirs();
		return dir;
	}

	private void clearFrames() {
		File[] files = null;
		if (framesDir != null) {
			files = framesDir.listFiles();
		}

		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	private FrameBatch dumpFrames(boolean allowAutoSizing) throws NotEnoughSpaceException, FFmpegException {
		clearFrames();

		if (allowAutoSizing) {
			// calculate frame number if necessary and possible
			batchDuration = estimateBatchDuration();
		}

		// Clamps the batch to the remaining range: with rangeStart 40 s, rangeEnd 45 s and a 20 s
		// estimate, the batch covers 5 s. Once the range is used up the length is 0, and null
		// signals the end.
		batchDuration = Math.min(batchDuration, rangeEnd - rangeStart);

		if (batchDuration <= 0f) {
			return null;
		} else {
			Log.i("BatchFrameDumper", "batchDuration=" + batchDuration);
		}

		FFmpegManager.ExecutionInfo dumpExecutionInfo = FFmpegManager.dumpFrames(
				context,
				videoFile.getAbsolutePath(),
				rangeStart,
				batchDuration,
				fps,
				width,
				height,
				framesDir,
				FRAME_NAME_PATTERN,
				hwAccelEnabled,
				FFmpegManager.wrapProgressCallback(new FFmpegManager.ProgressCallback() {
					@Override
					public void onProgress(float newProgress, float oldProgress) {
						// Only the change since the previous callback is added, so progress is not
						// reset at the start of each batch.
						progressOffset = progressOffset + newProgress - oldProgress;
						if (progressListener != null) {
							progressListener.onProgress(progressOffset, getRangeLength());
						}
					}
				}));
		FFmpegManager.FFmpegResult dumpFramesResult = dumpExecutionInfo.getResult();

		if (dumpFramesResult == FFmpegManager.FFmpegResult.SUCCESS) {
			int count = countFrames();

			if (count == 0) {
				// no more data
				return null;
			} else if (hasNextFrame()) {
				// keep this as a new range start
				rangeStart += batchDuration;
				// Reached only when the last frame decodes, which is taken as proof the batch was
				// fully written; rangeStart has just moved forward by the batch length so the next
				// dump continues from there.
				return new FrameBatch(new File(framesDir, FRAME_NAME_PATTERN).getAbsolutePath(), 1, count, dumpExecutionInfo);
			} else if (batchDuration > MIN_BATCH_SECONDS) {
				// not enough space accounting to our estimation - try with extra safety margin
				batchDuration = MIN_BATCH_SECONDS;
				// An undecodable last frame is treated as running out of space. The retry passes
				// false so the 3 s length is not replaced by a new estimate; a failing 3 s batch
				// then throws NotEnoughSpaceException instead of recursing again.
				return dumpFrames(false);
			} else {
				throw new NotEnoughSpaceException(dumpExecutionInfo);
			}
		} else if (dumpFramesResult == FFmpegManager.FFmpegResult.INSTALL_ERROR) {
			// FFmpegManager's install error is reported to callers as lack of space.
			throw new NotEnoughSpaceException(dumpExecutionInfo);
		} else {
			throw new FFmpegException(dumpExecutionInfo);
		}
	}

	private float estimateBatchDuration() {
		// 50 MiB is assumed when free space cannot be queried.
		long freeBytes = 50 * 1024 * 1024;
		try { freeBytes = StorageUtils.getAvailableBytes(framesDir); } catch (RuntimeException ignored) {}

		if (durationEstimator == null) { // do it ourselves
			// With 50 MiB free, 52,428,800 / 102,400 = 512 units; at 25 fps that is 20.48,
			// truncated to 20 s, then kept within 3 s and the video duration.
			long totalUnits = freeBytes / BYTES_PER_UNIT;
			// return seconds that can be processed basing on free space and fps but no more than videoDuration
			float value = Math.min(videoDuration, Math.max(MIN_BATCH_SECONDS, (long)(totalUnits / fps)));
			return value;
		}
		// A custom estimator's value is not floored at 3 s, but dumpFrames still clamps it to the
		// remaining range.
		return durationEstimator.estimate(freeBytes, BYTES_PER_UNIT, fps, videoDuration);
	}

	private File frameFile(int frameIndex) {
		// Locale.US keeps the digits ASCII, so index 12 always maps to "frame12.jpg".
		return new File(framesDir, String.format(Locale.US, FRAME_NAME_PATTERN, frameIndex));
	}

	private int countFrames() {
		// Every directory entry is counted, not only frame files; an unlistable directory counts
		// as 0.
		String[] frameFiles = framesDir.list();
		if (frameFiles != null) {
			return frameFiles.length;
		} else {
			return 0;
		}
	}

	private float readVideoDuration() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		float value;
		try {
			retriever.setDataSource(videoFile.getAbsolutePath());
			// Metadata duration is in milliseconds, so "12345" becomes 12.345 s; a missing value
			// makes parseInt throw NumberFormatException out of the constructor.
			value = (float) Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
		} finally {
			try {
				retriever.release();
			} catch (IOException ignored) {
			}
		}
		return value;
	}

	private void ensureNotStarted() {
		if (dumpStarted) {
			throw new IllegalStateException("This method is unavailable once first frames have been dumped");
		}
	}

	// checks that the last dumped frame can be decoded
	private boolean hasNextFrame() {
		// With N files present, this decodes frameN.jpg, which is taken as the last frame written.
		int nextIndex = countFrames();
		File file = frameFile(nextIndex);
		Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bmp != null) {
			bmp.recycle();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The directory is deleted even when the caller supplied it.
	 */
	public void release() {
		if (framesDir != null) {
			clearFrames();
			framesDir.delete();
		}
	}

	/**
	 * The dumper is marked as started before dumping, so the configuration setters throw from now
	 * on even if this call fails.
	 */
	public FrameBatch dumpFirstBatch() throws NotEnoughSpaceException, FFmpegException {
		dumpStarted = true;
		return dumpFrames(true);
	}

	public float getRangeLength() {
		return rangeLength;
	}

	public float getVideoDuration() {
		return videoDuration;
	}

	public void setDurationEstimator(DurationEstimator durationEstimator) {
		ensureNotStarted();
		this.durationEstimator = durationEstimator;
	}

	/**
	 * Not guarded, so the listener can be swapped while dumping; it is read on each progress
	 * callback.
	 */
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setFps(float fps) {
		ensureNotStarted();
		this.fps = fps;
	}

	public void setResolution(int width, int height) {
		ensureNotStarted();
		this.width = width;
		this.height = height;
	}

	public void setRange(float rangeStart, float rangeEnd) {
		ensureNotStarted();
		if (rangeStart < 0f || rangeEnd > 1f || rangeStart > rangeEnd) {
			throw new IllegalArgumentException("Wrong startPerc or endPerc. It should be 0 <= startPerc <= endPerc <= 1f");
		}
		// Fractions become seconds: 0.25 to 0.75 of a 60 s video gives 15 s to 45 s and a length
		// of 30 s.
		this.rangeStart = rangeStart * this.videoDuration;
		this.rangeEnd = rangeEnd * this.videoDuration;
		this.rangeLength = this.rangeEnd - this.rangeStart;
	}
}
