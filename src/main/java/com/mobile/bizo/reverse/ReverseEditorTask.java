/*
 * Turns a selected part of a video into a reversed clip by overriding hooks of EditorTask; in the
 * ORIGINAL_REVERSED and REVERSED_ORIGINAL modes it joins the forward clip with its reverse
 * instead. Each worker thread cuts its time range into short chunks, reverses each one with
 * ffmpeg, also converts a forward copy in the two dual modes, and records its chunk count in
 * partsPerThread. writeVideoList later lists those chunks backwards, so their concatenation plays
 * the whole range reversed. prepareAudio builds the soundtrack: the source audio is reversed with
 * SoX, with ffmpeg segments as a fallback, optionally joined with the forward audio, and mixed
 * with optional background music repeated to cover the output. The progress field doubles as the
 * length of the last extracted music, and preparedMusic caches that music between calls.
 */
package com.mobile.bizo.reverse;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.support.graphics.drawable.d;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.mobile.bizo.reverse.ReverseFrameChooser.ReversingMode;
import com.mobile.bizo.videolibrary.BatchFrameDumper;
import com.mobile.bizo.videolibrary.EditorTask;
import com.mobile.bizo.videolibrary.FFmpegManager;
import com.mobile.bizo.videolibrary.FFmpegManager.FFmpegResult;
import com.mobile.bizo.videolibrary.FFmpegManager.Filter;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.SoxManager.SoxResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReverseEditorTask extends EditorTask {
	
	/**
	 * Written by the extraction progress listener in extractAudioTrack; prepareMusic then reads it
	 * as the length, in seconds, of the music that was actually extracted.
	 */
	protected float progress;
	
	/**
	 * Upper bound used by transformVideo when useDefaultResolution is set; the source resolution
	 * is fitted within 1280x720.
	 */
	private static final Point defaultResolution = new Point(1280, 720);
	
	private boolean reverseAudioEnabled;

	/**
	 * Set by reverseThreadChunks, which may run on several threads, hence the atomic; read after
	 * the task to decide whether the chunk-reversal statistics are sent.
	 */
	private AtomicBoolean reverseTestStarted = new AtomicBoolean(false);

	/**
	 * Computed in finishTransformation only after the base class has settled taskResult.
	 */
	private boolean reverseTestSucceeded = false;
			
	private File musicSource;
	
	/**
	 * Background music prepared once by prepareMusic and reused on later prepareAudio calls; null
	 * when there is no music or it came out too short.
	 */
	private File preparedMusic;
	
	/**
	 * Holds only exceptions caught during proxy audio preparation; sendErrorReport reports it.
	 */
	private Exception lastException;
	
	private ReversingMode reversingMode;
	
	private Filter filter;
	
	private boolean useDefaultResolution;
	
	
	
	public ReverseEditorTask(FrameChooser frameChooser, File destFile, int rotation, int frameRate, int videoBitRate, Point threadCapability, int inputVideoBitRate,
			ReversingMode reversingMode, Filter filter, boolean reverseAudioEnabled, File musicSource, boolean useDefaultResolution) {
		super(frameChooser, destFile, rotation, frameRate, videoBitRate, threadCapability, inputVideoBitRate);
		
		this.reversingMode = reversingMode;
		this.filter = filter;
		this.reverseAudioEnabled = reverseAudioEnabled;
		this.musicSource = musicSource;
		this.useDefaultResolution = useDefaultResolution;
		
		progressStep = 0.1f;
	}
	
	/**
	 * Writes an ffmpeg concat list naming the extracted music repeatTimes times, so concatenating
	 * it loops the track; with repeatTimes 0 the list is empty. Returns null after reporting an
	 * IOException, and prepareMusic turns that null into an AudioException.
	 */
	private File createMusicListFile(File preparedMusicDir, File extractedMusicFile, int repeatTimes) {
		File file = new File(preparedMusicDir, "musicList.txt");
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file));
			for(int i = 0; i < repeatTimes; i++) {
				writer.write(concatListEntry(extractedMusicFile.getAbsolutePath()));
			}
			
			writer.flush();
			return file;
		} catch(IOException ex) {
			Log.e("EditorTask", "making music list file has failed", ex);

			reporter.putCustomData(reportKey("createPrepareMusicListFile"), stackTraceToString(ex));
			
			return null;
		} finally {
			try {
				// If the FileWriter constructor failed, writer is still null here; the empty catch
				// absorbs the resulting exception as well as any close failure.
				writer.close();
			} catch(Exception e) {
			}
		}
	}

	/**
	 * Extracts the audio of source from 0 over getAdjustedDuration into extractedMusic.wav,
	 * reporting the result under logTag; any non-SUCCESS result becomes an AudioException, so
	 * callers only ever get an existing file back.
	 */
	private File extractAudioTrack(File source, String logTag) {
		File extractedFile = new File(d.l(activity), "extractedMusic.wav");
		FFmpegManager.CommandResult extractResult = FFmpegManager.extractAudio(activity, source.getAbsolutePath(), 0.0f, getAdjustedDuration(),
				extractedFile.getAbsolutePath(), audioOptions, FFmpegManager.wrapProgressListener(new FFmpegManager.ProgressListener() {
			@Override
			public void onProgress(float currentDuration, float totalDuration) {
				// The last reported position is the length of the extracted music
				progress = currentDuration;
			}
		}));
		// time is multiplied by 1000 so the log shows milliseconds, as in the other result logs.
		Log.i(logTag, "extractMusicResult=" + extractResult.getResult() + ", time=" + (extractResult.time * 1000f));
		reporter.putCustomData(reportKey(logTag), extractResult);
		
		if(extractResult.getResult() != FFmpegResult.SUCCESS) {
			Log.e(logTag, "extractMusicError, log=" + extractResult.log);
			throw new AudioException("Music extraction failed with exitCode=" + extractResult.exitCode);
		}
		return extractedFile;
	}

	/**
	 * Writes one concat entry per file in the order given; reverseAudio relies on that order to
	 * put the forward and reversed audio in the sequence the reversing mode needs.
	 */
	private File createAudioListFile(File preparedAudioDir, File... audioFiles) {
		File file = new File(preparedAudioDir, "audiosList.txt");
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file));
			for(int i = 0; i < audioFiles.length; i++) {
				writer.write(concatListEntry(audioFiles[i].getAbsolutePath()));
			}
			
			writer.flush();
			return file;
		} catch(IOException ex) {
			Log.e("EditorTask", "making audio list file has failed", ex);
			reporter.putCustomData(reportKey("createAudioListFile"), stackTraceToString(ex));
			return null;
		} finally {
			try {
				writer.close();
			} catch(Exception e) {
			}
		}
	}
	
	/**
	 * Lists the forward chunks in playing order, thread 0 first and part 0 first within each
	 * thread, using the counts that reverseThreadChunks stored in partsPerThread.
	 */
	private void writeFrameList(BufferedWriter writer) throws IOException {
		for(int chapter = 0; chapter < usedThreads; chapter++) {
			for(int frame = 0; frame < partsPerThread.get(chapter); frame++) {
				writer.write(concatListEntry(frameOutputPath(chapter, frame)));
			}
		}
	}
	
	private void sendAnalyticsEvent(final String category, final String action, final long value) {
		sendAnalyticsEvent(category, action, null, value);
	}

	/**
	 * Builds a Google Analytics event, adding the label only when it is non-null, and sends it
	 * through the tracker of the ReverseApp application.
	 */
	private void sendAnalyticsEvent(final String category, final String action, final String label, final long value) {
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setValue(value);
		if (label != null) {
			builder.setLabel(label);
		}
		((ReverseApp) activity.getApplicationContext()).getTracker().send(builder.build());
	}
	
	/**
	 * Reverses audioFile into reversedAudio.wav, first with SoX, which is installed first if
	 * needed, and then with reverseAudioInParts if SoX does not succeed. In the dual modes the
	 * forward and reversed audio are then concatenated into concatAudio.wav. A SoX exception is
	 * rethrown only when the fallback also fails; otherwise the failure is an AudioException.
	 */
	private File reverseAudio(File audioFile) throws SoxException, AudioException {
		File soxTempDir = getSoxTempDir();
		
		File reversedFile = new File(d.l(activity), "reversedAudio.wav");
		// Removes output left by an earlier run, so that a stale file is never taken as this run's
		// result.
		reversedFile.delete();
		
		final StringBuilder logBuilder = new StringBuilder();
		
		SoxResult reverseResult = SoxResult.OPERATION_ERROR;
		SoxException soxException = null;
		try {
			SoxResult soxResult = BatchFrameDumper.installSox(activity);
			if(soxResult != SoxResult.SUCCESS) {
				reverseResult = soxResult;
				soxException = new SoxException("Installation failed, result=" + soxResult);
			} else {
				reverseResult = BatchFrameDumper.reverseAudio(activity, audioFile.getAbsolutePath(), reversedFile.getAbsolutePath(), soxTempDir.getAbsolutePath(), new FFmpegManager.LogListener() {
					
					@Override
					public void onLog(final String logMessage) {
						logBuilder.append(logMessage).append("\n");
						
						Log.i("reverseAudio", logMessage+"");
					}
				});
			}
				
		} catch (IOException e) {
			soxException = new SoxException(e);
		}
		
		Log.i("reverseAudio", "reverseResult="+reverseResult);
		// The report keeps the exception trace when one occurred, and SoX's collected log
		// otherwise.
		reporter.putCustomData(reportKey("reverseAudio"), "Result=" + reverseResult + ", log=" + (soxException != null ? stackTraceToString(soxException) : logBuilder.toString()));

		if(reverseResult != SoxResult.SUCCESS) {
			reversedFile.delete();
			// Fall back to reversing the audio in parts with ffmpeg
			if(!reverseAudioInParts(audioFile, reversedFile)) {
				reversedFile.delete();
				if(soxException != null) {
					throw soxException;
				} else {
					throw new AudioException("Reverse audio failed");
				}
			}
		}
		
		// For example, in ORIGINAL_REVERSED the list is audio then reversed audio, so a 5 s
		// selection yields 10 s of sound that matches the doubled video.
		if(isReversed()) {
			File dualAudioListFile = null;
			if(reversingMode == ReversingMode.ORIGINAL_REVERSED) {
				dualAudioListFile = createAudioListFile(d.l(activity), new File[]{audioFile, reversedFile});
			} else if (reversingMode == ReversingMode.REVERSED_ORIGINAL) {
				dualAudioListFile = createAudioListFile(d.l(activity), new File[]{reversedFile, audioFile});
			}
			
			if(dualAudioListFile == null) {
				throw new AudioException("Create audio list file failed");
			}

			File concatTargetFile = new File(d.l(activity), "concatAudio.wav");
			FFmpegManager.CommandResult concatResult = ffmpeg.concatAudio(activity, dualAudioListFile, concatTargetFile.getAbsolutePath(), null);
			Log.i("concatAudio", "result=" + concatResult.getResult() + ", time=" + ((concatResult.time * 1000f)) + " ms");
			reporter.putCustomData(reportKey("concatAudio"), concatResult);

			if(concatResult.getResult() != FFmpegResult.SUCCESS) {
				throw new AudioException("Dual mode concat failed with exitCode=" + concatResult.exitCode);
			} else {
				return concatTargetFile;
			}
			
		}
				
		return reversedFile;
	}

	/**
	 * Output length in seconds: in the dual modes the clip plays twice, so a 5 s selection gives
	 * 10 s, and music extraction, padding and progress all use this length.
	 */
	protected final float getAdjustedDuration() {
		return isReversed() ? selectedDuration * 2 : selectedDuration;
	}
	
	@Override
	protected final int getVideoBitrate() {
		// Frames with more pixels than standardResolution get a fixed bitrate of 4000; smaller
		// ones keep the base class value.
		if(outputResolution.x * outputResolution.y > standardResolution.x * standardResolution.y) {
			return 4000;
		} else {			
			return super.getVideoBitrate();
		}
	}
		
	private String frameOutputPath(int chapter, int frame) {
		return new File(videosDir, String.format(Locale.US, "org_video_%d_%d.mp4", chapter, frame)).getAbsolutePath();
	}

	/**
	 * Fallback reversal: it reads the duration, cuts the audio into 6 s pieces in a temporary
	 * directory, and concatenates them in reverse order into destFile. Each failing step clears
	 * result and skips the later ones, and the temporary directory is deleted in every case.
	 */
	private boolean reverseAudioInParts(File sourceFile, File destFile) {
		boolean result = true;
		
		final long startTime = System.nanoTime();

		File tempDir = new File(d.l(activity), "tempAudioReverseDir");
		File partsListFile = new File(tempDir, "reverseAudioPartsList.txt");

		String partTemplate = new File(tempDir, "part%6d.wav").getAbsolutePath();
		int parts = 0;
		
		final float threhold = 6.0f;
		
		final FFmpegManager.CommandResult durationResult = FFmpegManager.getMediaInfo(activity, sourceFile.getAbsolutePath());
		final float duration;
		if(durationResult.getResult() != FFmpegResult.SUCCESS) {
			Log.e("test", "reverseAudioFFmpeg duration error, log=" + durationResult.log);
			result = false;
		}
		
		FFmpegManager.MediaInfo duration_d = (FFmpegManager.MediaInfo) durationResult.getData();
		if(duration_d == null || duration_d.duration == null) {
			Log.e("test", "reverseAudioFFmpeg duration not found");
			result = false;
			duration = 0;
		} else {
			duration = duration_d.duration;
		}
		
		if(result) {
			tempDir.mkdirs();
			// For example, 14.5 s gives pieces starting at 0, 6 and 12 s with lengths 6, 6 and 2.5
			// s, so parts ends at 3; the Math.min trims the last piece.
			for(float partStart = 0; partStart < duration; partStart+=threhold) {
				final String partPath = String.format(Locale.US, partTemplate, parts);
				final FFmpegManager.CommandResult partResult = ffmpeg.cutAudio(activity, sourceFile, partStart, Math.min(threhold, duration - partStart), partPath, audioOptions, null);
				Log.e("test", "reverseAudioFFmpeg time=" + (partResult.time * 1000f) + ", result="+partResult.getResult());
				if(partResult.getResult() != FFmpegResult.SUCCESS) {
					Log.e("test", "reverseAudioFFmpeg part error, log=" + partResult.log);
					result = false;
					break;
				} else {
					parts++;
				}
			}
		}
		
		if(result) {
			BufferedWriter writer = null;
			try {
				writer = new BufferedWriter(new FileWriter(partsListFile));
				
				// Parts are listed from last to first
				for(int partNum = parts - 1; partNum >= 0; partNum--) {
					final String partPath = String.format(Locale.US, partTemplate, partNum);
					writer.write(concatListEntry(partPath));
				}

				writer.flush();
			} catch(IOException ex) {
				Log.e("test", "reverseAudioFFmpeg list exception", ex);
				result = false;
			} finally {
				try {
					writer.close();
				} catch(Exception ex) {}
			}
		}
		
		if(result) {
			FFmpegManager.CommandResult concatResult = FFmpegManager.concatList(activity, partsListFile, destFile.getAbsolutePath(), null);
			Log.e("test", "reverseAudioFFmpeg concat time=" + (concatResult.time * 1000f) + ", result="+concatResult.getResult());
			if(concatResult.getResult() != FFmpegResult.SUCCESS) {
				Log.e("test", "reverseAudioFFmpeg concat error, log=" + concatResult.log);
				result = false;
			}
		}
		

		Log.i("test", "reverseAudioFFmpeg success=" + result + ", allTime=" + ((((System.nanoTime() - startTime) / 1e6f))) + " ms");
		deleteRecursive(tempDir);
		
		return result;
	}
	
	private boolean isReversed() {
		return reversingMode == ReversingMode.ORIGINAL_REVERSED || reversingMode == ReversingMode.REVERSED_ORIGINAL;
	}
	
	private File getSoxTempDir() {
		File soxTempDir = new File(d.l(activity), "soxTemp");
		soxTempDir.mkdirs();
		return soxTempDir;
	}
	
	/**
	 * Extracts the music track and, when it is shorter than the output, loops it by concatenation.
	 * If extraction fails and the file is at most 20 MiB, it retries once on a copy and rethrows
	 * the first exception if the retry also fails. Music shorter than 0.1 s yields null, which
	 * means no music.
	 */
	private File prepareMusic() {
		File extractedFile = null;
		
		try {
			extractedFile = extractAudioTrack(musicSource, "extractMusic");
		} catch(AudioException ex) {
			if(musicSource.length() <= 20 * 1024 * 1024) {
				File tempSource = new File(d.l(activity), "copiedMusicFile.mp4");
				try {
					copyFile(musicSource, tempSource);
					extractedFile = extractAudioTrack(tempSource, "extractMusicCopied");
				} catch(Exception ex2) {
					throw ex;
				} finally {
					tempSource.delete();
				}
			} else {
				throw ex;
			}
		}
		
		File preparedMusicFile = null;

		// progress now holds the extracted length in seconds; a length under 0.1 s leaves the
		// result null, so the extracted file is deleted below.
		if(progress < 0.1f) {
			preparedMusicFile = null;
		} else if(getAdjustedDuration() - progress < 0.1f) {
			return extractedFile;
		} else {
			// Repeat the music until it covers the whole video
			int repeatTimes = (int)Math.ceil((double)(getAdjustedDuration() / progress));
			File preparedMusicDir = d.l(activity);
			
			File preparedMusicListFile = createMusicListFile(preparedMusicDir, extractedFile, repeatTimes);
			if(preparedMusicListFile == null) {
				throw new AudioException("Create music list file failed");
			}
			
			preparedMusicFile = new File(preparedMusicDir, "preparedMusic.wav");

			FFmpegManager.CommandResult concatResult = ffmpeg.concatAudio(activity, preparedMusicListFile, preparedMusicFile.getAbsolutePath(), null);
			
			Log.i("test", "prepareExtractedMusic log=" + concatResult.log);

			Log.i("prepareExtractedMusic", "result=" + concatResult.getResult() + ", time=" + ((concatResult.time * 1000f)) + " ms");
			reporter.putCustomData(reportKey("prepareExtractedMusic"), concatResult);

			preparedMusicListFile.delete();
			
			if(concatResult.getResult() != FFmpegResult.SUCCESS) {
				throw new AudioException("Music concat failed with exitCode=" + concatResult.exitCode);
			}
		}
		
		// Deletes the intermediate extraction unless it is itself the result.
		if(preparedMusicFile != extractedFile) {
			extractedFile.delete();
		}
		
		return preparedMusicFile;
	}
	
	@Override
	protected final long estimateRequiredSpace(float duration, boolean includeCreateClip) {
		long size = super.estimateRequiredSpace(duration, includeCreateClip);

		if (isReversed()) {
			long audioFileSize = (long) (duration * getVideoBitrate() * 1024 / 8);

			size += audioFileSize + (long) (duration * 70000) * 3;
		}
		return size;
	}
	
	@Override
	protected final FFmpegManager.CommandResult createVideoFromFrames(int startMs, float durationMs, String dest, String options) {
		return FFmpegManager.makeVideoFromFrames(activity, dest, 1, null, options, 25, getVideoBitrate(), filter, createThreadProgressListener(startMs, durationMs));
	}
	
	@Override
	protected final FFmpegManager.CommandResult mergeVideoAndAudio(File source, File proxyMusic, File dest, int rotation) {
		// The proxy flag passed to addAudioToVideo is true whenever background music was prepared.
		boolean useProxyMusic = preparedMusic != null;
		
		return FFmpegManager.addAudioToVideo(activity, source, proxyMusic, rotation, useProxyMusic, dest.getAbsolutePath(), FFmpegManager.wrapProgressListener(new FFmpegManager.ProgressListener() {
			@Override
			public void onProgress(float currentDuration, float totalDuration) {
				// Progress is measured against the adjusted duration; for example, 3 s muxed out
				// of 10 s gives 0.3.
				transformationProgress = currentDuration / getAdjustedDuration();
				updateProgress();
			}
		}));
	}

	@Override
	protected final FFmpegManager.CommandResult extractAudio(String source, float start, float duration, File dest) {
		FFmpegManager.CommandResult extractResult = super.extractAudio(source, start, duration, dest);
		
		// ffmpeg reports an empty output at the end of its log
		int lastLinesStart = extractResult.log.lastIndexOf("\n", extractResult.log.lastIndexOf("\n") - 1);
		if(lastLinesStart >= 0) {
			lastLinesStart++;
			if(lastLinesStart <= extractResult.log.length()) {
				String lastLines = extractResult.log.substring(lastLinesStart);
				if(lastLines.startsWith("Output file is empty, nothing was encoded")) {
					Log.w("ReverseEditorTask", "extractAudio warning=" + lastLines);
					extractResult.setResult(FFmpegResult.OPERATION_ERROR);
				}
			}
		}
		
		if(extractResult.getResult() == FFmpegResult.SUCCESS) {
			FFmpegManager.CommandResult infoResult = FFmpegManager.getMediaInfo(activity, dest.getAbsolutePath());
			if(infoResult.getResult() == FFmpegResult.SUCCESS) {
				Float extractedDuration = ((FFmpegManager.MediaInfo) infoResult.getData()).duration;
				// Pad the audio with silence when it is noticeably shorter than expected
				if(extractedDuration != null && extractedDuration > 0.1f && duration - extractedDuration > 0.25f) {
					float padding = duration - extractedDuration;
					File paddedFile = new File(dest.getParentFile(), "paddedAudioFile.wav");
					SoxResult padResult;
					try {
						BatchFrameDumper.installSox(activity);
						padResult = BatchFrameDumper.padAudio(activity, dest.getAbsolutePath(), paddedFile.getAbsolutePath(),
								getSoxTempDir().getAbsolutePath(), padding, null);
					} catch(IOException ex) {
						padResult = SoxResult.OPERATION_ERROR;
					}
					
					// The padded file replaces dest only if dest could be deleted first; a failed
					// rename marks the extraction as failed, because dest is already gone.
					if(padResult == SoxResult.SUCCESS && dest.delete()) {
						boolean renamed = paddedFile.renameTo(dest);
						if(!renamed) {
							extractResult.setResult(FFmpegResult.OPERATION_ERROR);
						}
						Log.w("ReverseEditorTask", "audio padding success=" + renamed);
					} else {
						paddedFile.delete();
						Log.w("ReverseEditorTask", "audio padding has failed");
					}
				}
			}
		}
		return extractResult;
	}

	@Override
	protected final FFmpegManager.LogListener createThreadProgressListener(int threadId, float duration) {
		return super.createThreadProgressListener(threadId, isReversed() ? duration * 2.0f : duration);
	}
	
	@Override
	protected final File prepareAudio(File reversedVideo, boolean isProxy) {
		try {
			if(!reverseAudioEnabled && musicSource == null) {
				return null;
			} else if(musicSource != null && preparedMusic == null) {
				preparedMusic = prepareMusic();
			}
			
			File reversedAudio = null;
			
			if(reverseAudioEnabled) {
				// The file given to this method is passed to reverseAudio as its audio input.
				reversedAudio = reverseAudio(reversedVideo);
				if(!reversedAudio.exists()) {
					reversedAudio = null;
				}
				
				if(!isProxy && reversedAudio == null) {
					return null;
				}
			}
			
			if(reversedAudio == null && preparedMusic == null) {
				return null;
			} else if(reversedAudio != null && preparedMusic == null) {
				return reversedAudio;
			} else if(reversedAudio == null && preparedMusic != null) {
				return preparedMusic;
			}
			
			File mixResultFile = new File(d.l(activity), "mixedAudio.wav");
			
			FFmpegManager.CommandResult mixResult = ffmpeg.mixAudio(activity, reversedAudio, preparedMusic, mixResultFile.getAbsolutePath(), null);
			Log.i("mixAudio", "mixAudio=" + mixResult.getResult() + ", time=" + ((mixResult.time * 1000f)));
			
			reporter.putCustomData(reportKey("mixAudio"), mixResult);
			
			if(mixResult.getResult() != FFmpegResult.SUCCESS) {
				return null;
			} else {
				return mixResultFile;
			}
		} catch(Exception ex) {
			if(isProxy) {
				lastException = ex;
			}
			return null;
		}
	}
	
	@Override
	protected final void applyTransformation(float proxyTime, float proxyDuration, float editStart, float editDuration, Point resolution, int rotation, File dest) {
		Log.i("ReverseEditorTask", "applyTransformation begin");
		reporter.putCustomData(reportKey("sourceVideoPath"), sourceVideo.getAbsolutePath());
		reporter.putCustomData(reportKey("filter"), filter == null ? "null" : filter.name());
		reporter.putCustomData(reportKey("testMovieSelectedPartDuration"), editDuration);
	
		super.applyTransformation(proxyTime, proxyDuration, editStart, editDuration, resolution, rotation, dest);
	}
	
	@Override
	protected final void transformVideo(float startTime, float duration, Point origResolution, float totalEditDuration) {
		// This overrides any resolution chosen earlier; the value passed to super is always
		// outputResolution, not origResolution.
		if(useDefaultResolution) {
			outputResolution = fitResolution(sourceResolution, defaultResolution);
		}
		reporter.putCustomData(reportKey("outputResolution"), "width=" + outputResolution.x + ", height=" + outputResolution.y);
		Log.i("EditorTask", "width=" + outputResolution.x + ", height=" + outputResolution.y);
		
		super.transformVideo(startTime, duration, outputResolution, totalEditDuration);
	}
	
	@Override
	protected final void renameDumpedFrames(BatchFrameDumper.DumpOutput output) {
		// Renames the frames so that the last dumped frame becomes out1.jpg
		int alias = output.lastIndex;
		int newImageIndex = 1;
		while(alias >= output.firstIndex) {
			File imageFile = new File(String.format(Locale.US, output.pathPattern, alias));
			imageFile.renameTo(new File(imageFile.getParentFile(), String.format(Locale.US, "out%d.jpg", newImageIndex)));
			
			alias--;
			newImageIndex++;
		}
	}
	
	@Override
	protected final void onFramesDumped(BatchFrameDumper.DumpOutput output, int chapterNumber, int chapterAdvance, float advanceDuration) {
		if(isReversed()) {
			FFmpegManager.CommandResult result = createVideoFromFrames(chapterNumber, advanceDuration, output.pathPattern, frameOutputPath(chapterNumber, chapterAdvance));
			Log.e("time", "makeOriginalVideoTime="+(result.time * 1000f));
			Log.i("makeVideo", "makeOriginalVideoResult=" + result.getResult());

			reporter.putCustomData(reportKey("makeOriginalVideoFromFrames" + chapterNumber + "_" + chapterAdvance), result);
			
			if(result.getResult() != FFmpegResult.SUCCESS) {
				Log.e("makeVideo", "makeOriginalVideo error, log=" + result.log);

				taskResult = Result.FFMPEG_ERROR;
				
				handleFFmpegError(result.log);
				throw new MakeVideoException(result.exitCode);
			}
		}
	}
	
	@Override
	protected final void writeVideoList(BufferedWriter writer, File extractedAudio) throws IOException {
		if(reversingMode == ReversingMode.ORIGINAL_REVERSED) {
			writeFrameList(writer);
		}
		
		for(int chapter = usedThreads - 1; chapter >= 0; chapter--) {
			for(int frame = partsPerThread.get(chapter) - 1; frame >= 0; frame--) {
				writer.write(concatListEntry(reversedVideoPath(chapter, frame)));
			}
		}
		
		if(reversingMode == ReversingMode.REVERSED_ORIGINAL) {
			writeFrameList(writer);
		}
		
		if(extractedAudio != null) {
			writer.write(concatListEntry(extractedAudio.getAbsolutePath()));
		}
	}
	
	@Override
	protected final boolean reverseThreadChunks(int threadId, float startTime, float maxDuration, float editStart, float editEnd, Point resolution, float transformDuration) {
		try {
			reverseTestStarted.set(true);
			
			// Resets this thread's progress before any chunk reports.
			threadProgress.put(threadId, 0f);

			final int pixels = resolution.x * resolution.y;
			final float threshold;
			
			// Smaller frames allow longer chunks
			if(pixels <= 640 * 480) {
				// For example, 1280x720 is 921,600 pixels, which falls into the middle band and
				// gives 2 s chunks.
				threshold = 4.0f;
			} else if(pixels <= 1280 * 720) {
				threshold = 2.0f;
			} else {
				threshold = 1.0f;
			}
			
			// startTime, maxDuration and editEnd are scaled by transformDuration into seconds. For
			// example, 0.25, 0.25, 1.0 and 20 give a range of 5 to 10 s, which becomes ceil(5/2) =
			// 3 chunks of about 1.67 s each.
			final float chapterStart = startTime * transformDuration;
			final float chapterEnd = Math.min(startTime + maxDuration, editEnd) * transformDuration;
			
			float allChapterDuration = chapterEnd - chapterStart;
			int chapterAmount = (int)Math.ceil(allChapterDuration / threshold);
			float chapterDuration = allChapterDuration / chapterAmount;
			
			int chapter;
			for(chapter = 0; chapter < chapterAmount; chapter++) {
				float currentStart = chapterStart + (chapterDuration * chapter);
				String dest = reversedVideoPath(threadId, chapter);
				
				FFmpegManager.CommandResult chapterCreateResult = ffmpeg.reverseVideo(activity, sourceVideo, currentStart, 
						Math.min(chapterDuration, chapterEnd - currentStart), 
						dest, 25.0f, getVideoBitrate(), outputResolution.x, outputResolution.y, FFmpegManager.isFastEncoding(activity), filter,
						createThreadProgressListener(threadId, (editEnd - editStart) * transformDuration));
				
				Log.e("reverse", "reverse time="+(chapterCreateResult.time * 1000f)+", result="+chapterCreateResult.getResult());
				
				if(chapterCreateResult.getResult() != FFmpegResult.SUCCESS) {
					// Only the last 400 characters of a long ffmpeg log are written to the log.
					String log = chapterCreateResult.log.length() < 400 ? chapterCreateResult.log : chapterCreateResult.log.substring(chapterCreateResult.log.length() - 400);
					Log.e("reverse", "reverse error, log=" + log);
					reporter.putCustomData(reportKey("testReverseThread" + threadId), chapterCreateResult);

					return false;
				}
				
				if(isReversed()) {
					String destFile = frameOutputPath(threadId, chapter);
					FFmpegManager.CommandResult converted = ffmpeg.convertVideo(activity, sourceVideo, currentStart, 
							Math.min(chapterDuration, chapterEnd - currentStart), 
							destFile, 25.0f, getVideoBitrate(), outputResolution.x, outputResolution.y, FFmpegManager.isFastEncoding(activity), filter, false,
							createThreadProgressListener(threadId, (editEnd - editStart) * transformDuration));
					if(converted.getResult() != FFmpegResult.SUCCESS) {
						String log = converted.log.length() < 400 ? converted.log : converted.log.substring(converted.log.length() - 400);
						Log.e("reverse", "convert org error, log=" + log);
						reporter.putCustomData(reportKey("testReverseThread" + threadId), converted);
						return false;
					}
				}
			}
			
			// chapter equals chapterAmount here, because any failing chunk returned earlier.
			partsPerThread.put(threadId, chapter);
			return true;
		} catch(Throwable ex) {
			return false;
		}
	}
	
	@Override
	protected final String getRenamedFramesPattern(BatchFrameDumper.DumpOutput output) {
		return new File(new File(output.pathPattern).getParentFile(), "out%d.jpg").getAbsolutePath();
	}

	@Override
	protected final void cleanUp() {
		final SharedPreferences prefs = getPreferences();
		// A flag stored after ffmpeg exit code 9 triggers an ffmpeg reset; commit clears the flag
		// synchronously so the reset is not repeated.
		if(prefs.getBoolean("ffmpegExitCode9", false)) {
			resetFFmpeg();
			getPreferences().edit().putBoolean("ffmpegExitCode9", false).commit();
		}
		
		deleteRecursive(new File(activity.getFilesDir(), "audio.wav"));
		deleteRecursive(new File(activity.getFilesDir(), "reversedAudio.wav"));

		// Removes the frames_0 to frames_7 dump directories, the chunk videos and the audio files
		// before the base class cleanup runs.
		for(int i = 0; i < 8; i++) {
			deleteRecursive(new File(activity.getFilesDir(), "frames_" + i));
		}
		deleteRecursive(new File(activity.getFilesDir(), "videos"));
		
		super.cleanUp();
	}
	
	@Override
	protected final void finishTransformation() {
		super.finishTransformation();
		// Read after super, so it reflects the final taskResult.
		reverseTestSucceeded = reverseTestStarted.get() && taskResult == Result.SUCCESS;
	}
	
	@Override
	protected final void onTaskFinished(Void result) {
		super.onTaskFinished(result);
		if(isAborted()) {
			return;
		}
		
		try {
			sendAnalyticsEvent("movieStats", "framePixels", sourceResolution.x * sourceResolution.y);
			sendAnalyticsEvent("movieStats", "selectedDurationMs", endTimeMs - startTimeMs);
			sendAnalyticsEvent("stats", "threadsNum", threadsNum);
			sendAnalyticsEvent("stats", "maxMemory", Runtime.getRuntime().maxMemory());
			sendAnalyticsEvent("stats", "deviceMemory", BatchFrameDumper.getDeviceMemory(activity));
			sendAnalyticsEvent("stats", "internalStorageSize", BatchFrameDumper.getStorageSize(activity.getFilesDir()));
			sendAnalyticsEvent("stats", "externalStorageSize", BatchFrameDumper.getStorageSize(d.k(activity)));
			// Uses the overload with a label, so the ffmpeg name travels as the label and the
			// value is fixed at 1.
			sendAnalyticsEvent("stats", "ffmpegName", FFmpegManager.getFFmpegName(activity), 1L);

			if(reverseTestStarted.get()) {
				sendAnalyticsEvent("testReverse", "used", 1L);
				sendAnalyticsEvent("testReverse", "success", reverseTestSucceeded ? 1L : 0L);
			}
			
			if(singleThreadTest) {
				sendAnalyticsEvent("testSingleThread", "used", 1L);
				sendAnalyticsEvent("testSingleThread", "success", this.taskResult == Result.SUCCESS ? 1L : 0L);
			}
		} catch(Throwable ex) {
			// Statistics are optional
		}
	}
	
	@Override
	protected final void sendErrorReport() {
		if(isAborted()) {
			return;
		}
		
		if(lastException != null) {
			reporter.sendReport(lastException);
		}
	}
	
	
	/**
	 * Unchecked error for failed audio steps; prepareAudio catches it together with every other
	 * exception, and prepareMusic rethrows it from its retry path.
	 */
	public static class AudioException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		
		public AudioException(String message) {
			super(message);
		}
	}
}
