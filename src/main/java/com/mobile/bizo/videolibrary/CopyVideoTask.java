/*
 * Background task that prepares a picked video for editing. It first installs an FFmpeg feature
 * module when needed. Then it copies the content URI into outputFile, or falls back to the
 * original path, probes duration, fps, resolution and rotation, and stores a TaskResult holding a
 * CopyVideoResult. doInBackground runs these steps in that order and then waits for the
 * configurable delay. The result reaches the TaskListener in onPostExecute, or through attach if
 * no listener was attached at that point; releaseCallback then drops the listener, result and
 * activity.
 */
package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mobile.bizo.adbutton.FileHelper2;
import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.key.BackgroundTask;
import com.mobile.bizo.key.TaskListener;
import com.mobile.bizo.key.TaskResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.acra.ACRA;
import org.acra.ErrorReporter;

public class CopyVideoTask extends AsyncTask<Void, Void, Void> implements BackgroundTask {
	/**
	 * Files larger than 100 MiB (104,857,600 bytes) are used in place instead of being copied.
	 */
	public static final long MAX_COPY_SIZE_BYTES = 100*1024*1024;

	/**
	 * Atomic so setDelayMs can change the wait from another thread while awaitDelay polls it.
	 */
	protected AtomicLong delayMs = new AtomicLong(0);

	protected Activity activity;
	protected String title;
	protected Uri sourceUri;
	protected File outputFile;
	protected TaskListener callback;
	protected TaskResult result;
	/**
	 * Written by the Play Core success and failure callbacks and polled by the background thread,
	 * hence volatile; installStates is a synchronized map for the same reason.
	 */
	protected volatile Integer splitInstallSessionId;
	public volatile Exception installError;
	protected Map<Integer, SplitInstallSessionState> installStates = Collections.synchronizedMap(new HashMap<Integer, SplitInstallSessionState>());


	public CopyVideoTask(Activity activity, String title, Uri sourceUri, File outputFile) {
		this.activity = activity;
		this.title = title;
		this.sourceUri = sourceUri;
		this.outputFile = outputFile;
	}

	@Override
	public void attach(TaskListener callback) {
		// Reports the start at once and replays a finished result, so a listener attached after
		// the task completed still receives it.
		this.callback = callback;
		if (callback != null) {
			callback.onTaskStarted(title, 0);
			if (result != null && result.isFinished()) {
				callback.onTaskFinished(result);
			}
		}
	}

	@Override
	public void cancelTask(boolean mayInterruptIfRunning) {
		cancel(mayInterruptIfRunning);
	}

	/**
	 * The content resolver is tried first; sourceFile is read directly only if opening through the
	 * resolver throws.
	 */
	protected void copyVideo(Uri sourceUri, File sourceFile, File outputFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		byte[] tmpBuf = new byte[10240];

		try {
			try {
				inputStream = activity.getContentResolver().openInputStream(sourceUri);
			} catch (Exception e) {
				if (sourceFile != null) {
					inputStream = new FileInputStream(sourceFile);
				} else {
					// if we can't open using content resolver and doesn't have source file => we can't do anything more
					throw new IOException("Opening failed when copying video", e);
				}
			}

			outputStream = new FileOutputStream(outputFile);
			int tmpCount;
			// Copies in 10 KiB chunks until read returns -1 or 0. The finally block closes both
			// streams and swallows every exception, including the NullPointerException raised for
			// a stream that was never opened.
			while ((tmpCount = inputStream.read(tmpBuf)) > 0) {
				outputStream.write(tmpBuf, 0, tmpCount);
			}
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
			try {
				outputStream.close();
			} catch (Exception e) {
			}
		}
	}

	protected CopyVideoResult createResult(File videoFile, String orgPath, int durationMs, Float fps, Point resolution, int rotation) {
		return new CopyVideoResult(videoFile, orgPath, durationMs, fps, resolution, rotation);
	}

	protected void awaitDelay() {
		long sleepTime = 0;
		// delayMs is re-read on every pass and time is counted in 100 ms steps, so a 250 ms delay
		// sleeps three times (300 ms); interrupts do not shorten it.
		while (sleepTime < delayMs.get()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ignored) {
			}
			sleepTime += 100;
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The module is installed first because probeVideo runs FFmpeg; the delay only postpones
		// completion after the result is built.
		installFfmpegModule();
		publishResult();
		awaitDelay();
		return null;
	}

	protected void publishResult() {
		String orgPath = null;
		File backupFile = null;
		// orgPath may stay null when the URI has no file path; resolveVideoFile then copies
		// through the content resolver alone.
		if(sourceUri != null) {
			orgPath = FileHelper.getPathFromUri(activity, sourceUri);
		}
		if(this.sourceUri != null) {
			backupFile = resolveVideoFile(sourceUri, orgPath, outputFile);
		}
		CopyVideoResult cvr = probeVideo(backupFile, orgPath);
		// Success needs a file plus a positive duration and both dimensions; CopyVideoResult
		// stores 0 for any value the probe could not read, so a missing value fails the check.
		boolean success = backupFile != null && cvr.durationMs > 0 && cvr.resolutionX > 0 && cvr.resolutionY > 0;
		String error = null;
		if(!success) {
			error = "error";
		}
		result = new TaskResult(true, success, error);
		result.setData(cvr);
	}

	protected CopyVideoResult probeVideo(File videoFile, String orgPath) {
		// fields which should have sane values even if extraction fails
		int durationMs = 0;
		Point resolution = null;
		Float fps = null;
		int rotation = 0;

		// FFmpeg values from a remuxed temporary copy are tried first; MediaMetadataRetriever only
		// fills in a duration or resolution that is still missing.
		if(videoFile != null) {
			// convert to a temporary file with FFmpeg and read its stream info
			File tmpFile = new File(FileHelper2.getTempDir(activity), "tempVideo.mp4");
			FFmpegManager.ExecutionInfo transformInfo = FFmpegManager.remux(activity, videoFile.getAbsolutePath(), tmpFile.getAbsolutePath(), null);
			FFmpegManager.FFmpegResult transformResult = transformInfo.getResult();
			if (transformResult == FFmpegManager.FFmpegResult.SUCCESS) {
				FFmpegManager.ExecutionInfo extractInfo = FFmpegManager.readVideoInfo(activity, tmpFile.getAbsolutePath());
				if (extractInfo.getResult() == FFmpegManager.FFmpegResult.SUCCESS) {
					FFmpegManager.VideoInfo fi = (FFmpegManager.VideoInfo) extractInfo.getOutput();
					if (fi != null && fi.resolution != null) {
						resolution = fi.resolution;
						rotation = fi.rotation;
						if (fi.duration != null) {
							// Seconds become milliseconds; for example, 12.5 s becomes 12500.
							durationMs = (int) (fi.duration * 1000);
						}
						fps = fi.fps;
					}
				}
			}
			// The temporary file is deleted whatever the remux outcome; its fixed name means each
			// probe overwrites the previous one.
			tmpFile.delete();

			// reading duration and maybe resolution using Media Metadata Retriever
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(videoFile.getAbsolutePath());
				if (durationMs <= 0) {
					// Retriever failures, including parseInt throwing on a missing duration, are
					// logged and keep the values read so far; a throw here also skips the
					// frame-size fallback.
					durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				}
				if (resolution == null) { // fall back to the size of a decoded frame
					Bitmap frame = retriever.getFrameAtTime();
					if (frame != null) {
						resolution = new Point(frame.getWidth(), frame.getHeight());
						frame.recycle();
					}
				}
			} catch (Exception e) {
				Log.e("CopyVideoTask", "Exception while getting video info", e);
			} finally {
				try {
					retriever.release();
				} catch (IOException ignored) {
				}
			}
		}

		return createResult(videoFile, orgPath, durationMs, fps, resolution, rotation);
	}

	protected void installFfmpegModule() {
		// Forces FFmpegManager to initialise again before checking whether FFmpeg is present.
		FFmpegManager.initialized = false;
		FFmpegManager.init(activity);
		FFmpegManager.Architecture arch = FFmpegManager.getArchitecture();
		String moduleName = ((VideoLibraryApp)activity.getApplication()).getFfmpegModuleName();
		// A download is attempted only when FFmpeg is missing, the device is x86 and the app names
		// a module.
		if (FFmpegManager.isFFmpegInstalled(activity)
				|| arch != FFmpegManager.Architecture.X86
				|| TextUtils.isEmpty(moduleName)) {
			return;
		}
		SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(activity);
		SplitInstallRequest splitInstallRequest = SplitInstallRequest.newBuilder().addModule(moduleName).build();

		// Session states arrive through this listener, keyed by session id; the loop below matches
		// them against the id delivered by the success callback.
		final SplitInstallStateUpdatedListener stateListener = new SplitInstallStateUpdatedListener() {
			@Override
			public void onStateUpdate(SplitInstallSessionState splitInstallSessionState) {
				installStates.put(splitInstallSessionState.sessionId(), splitInstallSessionState);
			}
		};
		splitInstallManager.registerListener(stateListener);

		OnSuccessListener<Integer> onSuccessListener = new OnSuccessListener<Integer>() {
			@Override
			public void onSuccess(Integer sessionId) {
				splitInstallSessionId = sessionId;
			}
		};
		OnFailureListener onFailureListener = new OnFailureListener() {
			@Override
			public void onFailure(Exception error) {
				installError = error;
			}
		};
		splitInstallManager.startInstall(splitInstallRequest)
				.addOnSuccessListener(onSuccessListener)
				.addOnFailureListener(onFailureListener);

		// Polls once a second for at most 60 tries, about a minute. A failure callback, INSTALLED,
		// or a status of needing user confirmation, cancelled or failed ends the loop early;
		// failures are reported silently through ACRA, and every exit unregisters the listener.
		int tries = 60;
		while(tries > 0) {
			if(installError != null) {
				ErrorReporter errorReporter = ACRA.getErrorReporter();
				errorReporter.handleSilentException(installError);
				splitInstallManager.unregisterListener(stateListener);
				return;
			}
			if(splitInstallSessionId != null) {
				SplitInstallSessionState state = installStates.get(splitInstallSessionId);
				if(state != null) {
					int status = state.status();
					if(status == SplitInstallSessionStatus.INSTALLED) {
						splitInstallManager.unregisterListener(stateListener);
						return;
					} else if(status == SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION || status == SplitInstallSessionStatus.CANCELED || status == SplitInstallSessionStatus.FAILED) {
						ErrorReporter errorReporter = ACRA.getErrorReporter();
						errorReporter.handleSilentException(new RuntimeException("Installing ffmpegx86 module has failed with status " + status));
						splitInstallManager.unregisterListener(stateListener);
						return;
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignored) {
			}
			tries--;
		}
		// When the tries run out, the listener is removed and the task continues without reporting
		// anything.
		splitInstallManager.unregisterListener(stateListener);
	}

	protected File resolveVideoFile(Uri sourceUri, String orgPath, File outputFile) {
		File videoFile = null;
		if (orgPath != null) {
			videoFile = new File(orgPath);
		}

		// A missing orgPath, or a path whose length reads as 0, counts as size 0 and so goes
		// through the copy.
		long videoSize = videoFile != null ? videoFile.length() : 0;
		if (videoSize <= MAX_COPY_SIZE_BYTES) {
			// copy file
			try {
				// On success the copy becomes the working file; on IOException the partial output
				// is deleted and the original file, possibly null, is returned.
				copyVideo(sourceUri, videoFile, outputFile);
				videoFile = outputFile;
			} catch (IOException e) {
				// fallback on file
				outputFile.delete();
			}
		}
		return videoFile;
	}

	/**
	 * Acts only when a listener is attached. Clearing result and activity after delivery means the
	 * result cannot be delivered a second time through attach, and the task no longer holds the
	 * activity.
	 */
	protected void releaseCallback() {
		if (callback != null) {
			callback.onTaskFinished(result);
			result = null;
			callback = null;

			activity = null;
		}
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		releaseCallback();
		super.onPostExecute(aVoid);
	}

	public void setDelayMs(Long delayMs) {
		this.delayMs.set(delayMs);
	}

	@Override
	protected void onCancelled() {
		// Cancellation delivers whatever result exists, which is null if publishResult has not run
		// yet.
		releaseCallback();
		super.onCancelled();
	}

	@Override
	public void start() {
		execute((Void)null);
	}

	public static class CopyVideoResult implements Serializable {
		public final File videoFile;
		public final String orgPath;
		public final int durationMs;
		public final float fps;
		public final int resolutionX, resolutionY;
		public final int rotation;

		/**
		 * A null fps or resolution becomes 0; a 0 resolution then counts as failure in
		 * publishResult.
		 */
		public CopyVideoResult(File videoFile, String orgPath, int durationMs, Float fps, Point resolution, int rotation) {
			this.videoFile = videoFile;
			this.orgPath = orgPath;
			this.durationMs = durationMs;
			this.fps = fps != null ? fps : 0;
			this.resolutionX = resolution != null ? resolution.x : 0;
			this.resolutionY = resolution != null ? resolution.y : 0;
			this.rotation = rotation;
		}
	}
}
