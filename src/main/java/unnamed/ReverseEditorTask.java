/*
 * Turns a chosen stretch of a video into a reversed clip with ffmpeg by overriding the hooks of
 * BaseEditorTask. Extracted frames are renamed into back-to-front order and encoded into segments,
 * or, in recoverFromFailure, the source is transcoded straight into reversed parts. writeListFile
 * then joins the segments last to first. extractSource reverses the audio in 6 s pieces, and in
 * modes 2 and 3 it also joins in the forward copy. speedRatio stretches durations, progress and
 * size estimates throughout. Rotation codes set in transform, the per-batch part counts in
 * batchCounts and the reverseRunning flag are shared state that later steps read.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;

import com.mobile.bizo.videolibrary.EditorTask.AudioException;
import com.mobile.bizo.videolibrary.EditorTask.MakeVideoException;
import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The public fields are read by the methods below rather than passed to them, so mode, speedRatio
 * and the scale fields must hold their wanted values before the work that reads them runs.
 */
public final class ReverseEditorTask extends BaseEditorTask {
    /**
     * Set only by joinThreads: true when recoverFromFailure ran (reverseRunning) and the task
     * ended with exactly one thread; finishTask reports it.
     */
    public boolean reverseSucceeded;
    /**
     * Set true at the start of recoverFromFailure and never reset here; joinThreads and finishTask
     * read it.
     */
    public AtomicBoolean reverseRunning;

    /**
     * Weight of the reversed part in updateDuration.
     */
    public float reversePartScale;
    public float videoScale;
    /**
     * Set to 1 by prepareAudio when the base class produced no audio.
     */
    public float audioScale;
    public float partCount;
    /**
     * Playback speed factor; 1 is normal, below 1 slows the clip down (adding frame interpolation
     * and a larger size estimate), and every duration and progress length here is divided by it.
     */
    public float speedRatio;
    /**
     * 1 gives only the reversed clip; 2 plays reversed then original and 3 original then reversed
     * (see isDualMode and writeListFile).
     */
    public int mode;
    /**
     * Transpose codes for makeVideo and the transcodes; 1 means no transpose, so both at 1 adds no
     * transpose filter.
     */
    public int transposeFirst;
    public int transposeSecond;
    /** Sum of the parts' shares of the work; see updateDuration. */
    public float duration;
    /**
     * When true finishTask skips its event reporting.
     */
    public boolean testsDisabled;
    public boolean singleThreadTestEnabled;

    public ReverseEditorTask(FrameChooser activity, File videoFile, int startTimeMs, int endTimeMs, int durationMs, Point videoSize, int videoRotation, boolean hd, FilterType rotationFilter, boolean extractAudio, File musicFile) {
        super(activity, videoFile, startTimeMs, endTimeMs, durationMs, videoSize, videoRotation, hd, rotationFilter, extractAudio, musicFile);
        this.reverseRunning = new AtomicBoolean(false);
        // Normal speed, plain reversal (mode 1) and no transpose (1) until set otherwise.
        this.speedRatio = 1.0f;
        this.mode = 1;
        this.transposeFirst = 1;
        this.transposeSecond = 1;
    }

    /**
     * Compares with a tolerance so float rounding near 1 counts as unchanged: 1.0005 gives false,
     * 0.5 gives true.
     */
    public final boolean isSpeedChanged() {
        return Math.abs(this.speedRatio - 1.0f) > 0.001f;
    }

    /**
     * Re-encodes whatever audio the base class prepared into a fixed temp file,
     * convertedAudio.m4a, which each call overwrites; any encoder failure yields null, the same
     * result as having no audio at all.
     */
    @Override
    public final File prepareAudio(File file, boolean force) {
        File convertAudio = super.prepareAudio(file, force);
        if(convertAudio == null) {
            this.audioScale = 1.0f;
            return null;
        }

        File destination = new File(StorageUtils.getTempDir(this.chooser), "convertedAudio.m4a");
        float f = 160.0f;
        FFmpegResult avVar2 = FfmpegManager.encodeAudio(this.chooser, convertAudio.getAbsolutePath(), Float.valueOf(f), destination.getAbsolutePath(), new ProgressCallback(null));
        ResultCode resultCode = avVar2.result;
        Log.i("convertAudio", "convertAudio=" + resultCode + ", time=" + (avVar2.runningTime * 1000.0f));
        this.debugLogger.addValue(avVar2, prefixed("convertAudio"));
        if (resultCode != ResultCode.SUCCESS) {
            return null;
        }
        return destination;
    }

    /**
     * Builds a frame-number pattern, out%d.jpg, in the same directory as the batch's outputPath,
     * matching the names onBatchPrepared renames frames to.
     */
    @Override
    public final String batchPath(FrameSequence batchInfo) {
        return new File(new File(batchInfo.outputPath).getParentFile(), "out%d.jpg").getAbsolutePath();
    }

    /**
     * Reverses frame order on disk: the highest-numbered frame becomes out1.jpg and frame 1
     * becomes the last. With frameCount 3, frame 3 becomes out1, frame 2 out2 and frame 1 out3.
     * makeVideo then reads from number 1 (-start_number 1), so the encoded segment plays
     * backwards.
     */
    @Override
    public final void onBatchPrepared(FrameSequence batchInfo) {
        int i = 1;
        for (int i2 = batchInfo.frameCount; i2 >= 1; i2--) {
            File file = new File(String.format(Locale.US, batchInfo.outputPath, new Object[]{Integer.valueOf(i2)}));
            file.renameTo(new File(file.getParentFile(), "out" + i + ".jpg"));
            i++;
        }
    }

    /**
     * Length of the finished clip in seconds: the selection, doubled in dual mode since both
     * halves play, divided by the speed. A 4 s selection in mode 2 at speed 0.5 gives 8 / 0.5 = 16
     * s.
     */
    public final float getAdjustedRate() {
        return (isDualMode() ? this.selectedDuration * 2.0f : this.selectedDuration) / this.speedRatio;
    }

    /**
     * The point argument is not used; the base class always receives this.outputSize, which is
     * logged first.
     */
    @Override
    public final void startThreads(float start, float end, Point point, float outputRatio) {
        DebugInfoLogger processLogger = this.debugLogger;
        String name = prefixed("outputResolution");
        String fullName = "width=" + this.outputSize.x + ", height=" + this.outputSize.y;
        processLogger.addInfo(name, fullName);
        Log.i("EditorTask", "width=" + this.outputSize.x + ", height=" + this.outputSize.y);
        super.startThreads(start, end, this.outputSize, outputRatio);
    }

    @Override
    public final void joinThreads() {
        super.joinThreads();
        this.reverseSucceeded = this.reverseRunning.get() && this.threadCount == 1;
    }

    /**
     * Call after partCount and the scale fields are set; for example partCount 3, videoScale 2,
     * reversePartScale 1 and audioScale 1 give 3 * 2 + 1 * 1 = 7.
     */
    public final void updateDuration() {
        // Duration is the video parts scaled by videoScale plus the reversed part scaled by
        // audioScale.
        this.duration = (this.partCount * this.videoScale) + (this.reversePartScale * this.audioScale);
    }

    /**
     * Adds to the base estimate the extra bytes this task produces, with getBitrate in kbit/s and
     * * 1024 / 8 turning it into bytes per second.
     */
    @Override
    public final long estimateSize(float videoDuration) {
        long base = super.estimateSize(videoDuration);

        // Dual mode also stores the forward copy: its audio, 70000 bytes per second, plus twice
        // that again. At 10 s and bitrate 1000 this adds 1,280,000 + 700,000 + 1,400,000 =
        // 3,380,000 bytes.
        if(isDualMode()) {
            long orgAudioSize = (long) (getBitrate() * videoDuration * 1024.0f / 8.0f);
            long orgSize = (long) (70000.0f * videoDuration);
            base += orgAudioSize + orgSize + (orgSize * 2);
        }

        float ratio = this.speedRatio;
        // Slow motion makes the output longer by a factor of 1/ratio. At ratio 0.5, 10 s and
        // bitrate 1000, (2 - 1) * 10 * 1000 * 128 = 1,280,000 extra bytes, doubled in dual mode.
        if(ratio < 1.0f) {
            long extraSpeedSize = (long) (((1.0f / ratio) - 1.0f) * videoDuration * getBitrate() * 1024.0f / 8.0f);
            if(isDualMode()) {
                extraSpeedSize = extraSpeedSize * 2;
            }
            base += extraSpeedSize;
        }

        return base;
    }

    /**
     * Reverses a batch by transcoding the source directly instead of going through frames. The
     * time range is split into equal parts, each no longer than the size-based limit, and every
     * part is written to batchOutputPath(batchIndex, part). The call that writes the reversed part
     * passes true where the forward copy's call passes false. batchCounts is filled only when
     * every part succeeds, since writeListFile and writeOriginalList read it. Any exception gives
     * false.
     */
    @Override
    public final boolean recoverFromFailure(int batchIndex, float startTime, float duration, float rangeStart, float rangeEnd, Point frameSize, float timeScale) {
        File videoFile = this.inputFile;
        FrameChooser activity = this.chooser;
        try {
            this.reverseRunning.set(true);
            this.makeProgressMap.put(batchIndex, 0.0f);
            int pixelCount = frameSize.x * frameSize.y;
            // Larger frames are reversed in shorter parts
            float maxPartDuration = pixelCount <= 307200 ? 6.0f : pixelCount <= 921600 ? 4.0f : 2.0f;
            float start = startTime * timeScale;
            float end = Math.min(startTime + duration, rangeEnd) * timeScale;
            float total = end - start;
            int parts = (int) Math.ceil(total / maxPartDuration);
            float partDuration = total / parts;
            int videoInfo = FfmpegManager.detectCodecIndex(activity, videoFile.getAbsolutePath());
            for(int part = 0; part < parts; part++) {
                float partStart = part * partDuration + start;
                // Keeps the final part from running past end when float rounding leaves less than
                // partDuration.
                float partLength = Math.min(partDuration, end - partStart);
                // Every part reports progress against the length of the whole range, not its own
                // length.
                float progressDuration = (rangeEnd - rangeStart) * timeScale;
                FFmpegResult reverseResult = FfmpegManager.transcodeVideo(this.chooser, videoFile, partStart, partLength,
                        batchOutputPath(batchIndex, part), this.transposeFirst, this.transposeSecond, getBitrate(),
                        this.outputSize.x, this.outputSize.y, FfmpegManager.checkAutorotateSupport(activity), this.filterType,
                        this.watermark, videoInfo, true, this.speedRatio, this.speedRatio < 1.0f,
                        createProgress(batchIndex, progressDuration));
                String logOutput = reverseResult.name;
                Log.e("reverse", "reverse time=" + reverseResult.runningTime * 1000.0f + ", result=" + reverseResult.result);
                DebugInfoLogger processLogger = this.debugLogger;
                if(reverseResult.result != ResultCode.SUCCESS) {
                    // Only the last 400 characters of the ffmpeg log are written to the system
                    // log; the full result goes to the debug logger.
                    Log.e("reverse", "reverse error, log=" + (logOutput.length() >= 400 ? logOutput.substring(logOutput.length() - 400) : logOutput));
                    processLogger.addValue(reverseResult, prefixed("testReverseThread" + batchIndex));
                    return false;
                }
                // In dual mode each part also gets a forward copy with the same timing and
                // transposes, so the original half lines up part for part.
                if(isDualMode()) {
                    FFmpegResult orgResult = FfmpegManager.transcodeVideo(this.chooser, videoFile, partStart, partLength,
                            getOrgVideoPath(batchIndex, part), this.transposeFirst, this.transposeSecond, getBitrate(),
                            this.outputSize.x, this.outputSize.y, FfmpegManager.checkAutorotateSupport(activity), this.filterType,
                            this.watermark, videoInfo, false, this.speedRatio, this.speedRatio < 1.0f,
                            createProgress(batchIndex, progressDuration));
                    String orgLog = orgResult.name;
                    if(orgResult.result != ResultCode.SUCCESS) {
                        Log.e("reverse", "convert org error, log=" + (orgLog.length() >= 400 ? orgLog.substring(orgLog.length() - 400) : orgLog));
                        processLogger.addValue(orgResult, prefixed("testReverseThread" + batchIndex));
                        return false;
                    }
                }
            }
            // Records how many parts this batch produced; writeListFile and writeOriginalList loop
            // over exactly that many.
            this.batchCounts.put(batchIndex, parts);
            return true;
        } catch(Throwable throwable) {
            return false;
        }
    }

    /**
     * Records the source path and part duration for debugging, sets the transpose codes from the
     * rotation, and only then calls super.transform, so that call runs with the new codes in
     * place.
     */
    @Override
    public final void transform(float startTime, float endTime, float partStartTime, float partDuration, Point videoSize, int rotationDegrees) {
        Log.i("ReverseEditorTask", "applyTransformation begin");

        DebugInfoLogger processLogger = this.debugLogger;
        String name = prefixed("sourceVideoPath");
        String fullName = this.inputFile.getAbsolutePath();
        processLogger.addInfo(name, fullName);

        DebugInfoLogger processLogger2 = this.debugLogger;
        String name2 = prefixed("testMovieSelectedPartDuration");
        processLogger2.addValue(partDuration, name2);
        // A 180 degree rotation applies the same transpose twice. Any other angle leaves both
        // fields as they were. The codes are FfmpegManager.transposeValue's: 2 turns clockwise,
        // 3 counterclockwise. The frames are turned only when ffmpeg leaves them unrotated
        // (-noautorotate), and the joined video then carries no rotation of its own.
        if(FfmpegManager.checkAutorotateSupport(this.chooser)) {
            if(rotationDegrees == 90) {
                this.transposeFirst = 2;
            } else if(rotationDegrees == 180) {
                this.transposeFirst = 2;
                this.transposeSecond = 2;
            } else if(rotationDegrees == 270) {
                this.transposeFirst = 3;
            }
        }
        super.transform(startTime, endTime, partStartTime, partDuration, videoSize, rotationDegrees);
    }

    /**
     * The reversed parts play last to first: the last thread's last batch opens the video. In the
     * dual modes the original parts, first to first, come before them (mode 3) or after them
     * (mode 2).
     */
    @Override
    public final void writeListFile(BufferedWriter out) throws IOException {
        if(this.mode == 3) {
            writeOriginalList(out);
        }
        for(int i = this.threadCount - 1; i >= 0; i--) {
            // Needs a batchCounts entry for each thread index below threadCount. With thread 0
            // holding 2 batches and thread 1 holding 1, the order is (1,0), (0,1), (0,0).
            for(int j = this.batchCounts.get(Integer.valueOf(i)).intValue() - 1; j >= 0; j--) {
                out.write(BaseEditorTask.concatLine(batchOutputPath(i, j)));
            }
        }
        if(this.mode == 2) {
            writeOriginalList(out);
        }
    }

    /**
     * Lists the forward copies from getOrgVideoPath in playing order, first thread and first batch
     * first, using the same counts as the reversed list.
     */
    public final void writeOriginalList(BufferedWriter out) throws IOException {
        for(int i = 0; i < this.threadCount; i++) {
            for(int j = 0; j < this.batchCounts.get(Integer.valueOf(i)).intValue(); j++) {
                out.write(BaseEditorTask.concatLine(getOrgVideoPath(i, j)));
            }
        }
    }

    public final boolean isDualMode() {
        int myMode = this.mode;
        return myMode == 3 || myMode == 2;
    }

    /**
     * Indexes match batchOutputPath, so each reversed segment has a forward copy with the same
     * batch and part numbers.
     */
    public final String getOrgVideoPath(int batchIndex, int frameIndex) {
        return new File(this.videosDir, "org_video_" + batchIndex + "_" + frameIndex + ".mp4").getAbsolutePath();
    }

    /**
     * Builds the audio for the reversed clip, or returns null when there is no source. The
     * source's length comes from getMediaInfo. Each 6 s slice is reversed with areverse, and the
     * slices are listed last to first and joined into reversedAudio.wav. Dual mode then adds the
     * forward audio on the side that matches writeListFile, and a speed change applies atempo.
     * Failure while reversing throws AudioException. Failure in the dual join or the speed step
     * reports the exit code and returns null.
     */
    @Override
    public final File extractSource(File file) {
        if(file == null) {
            return null;
        } else {
            File reversedAudioFile = new File(StorageUtils.getTempDir(this.chooser), "reversedAudio.wav");
            // Removes output from an earlier run so a failed run cannot leave old audio behind.
            reversedAudioFile.delete();

            long startTime = System.nanoTime();

            float partDuration = 6.0f;
            File tempDir = new File(StorageUtils.getTempDir(this.chooser), "tempAudioReverseDir");
            File partListFile = new File(tempDir, "reverseAudioPartsList.txt");
            String partFilePattern = new File(tempDir, "part%6d.wav").getAbsolutePath();

            FFmpegResult durationResult = FfmpegManager.getMediaInfo(this.chooser, file.getAbsolutePath());
            boolean durationSuccess = durationResult.result == ResultCode.SUCCESS;
            ValueHolder dataHolder = durationResult.data;

            if(!durationSuccess) {
                Log.e("test", "reverseAudioFFmpeg duration error, log=" + durationResult.name);
            }

            // A missing duration counts as failure even when the probe itself succeeded, because
            // the slicing loop needs the total length.
            if(dataHolder == null || dataHolder.duration == null) {
                Log.e("test", "reverseAudioFFmpeg duration not found");
                durationSuccess = false;
            }

            int partCount = 0;

            if(durationSuccess) {
                tempDir.mkdirs();
                float totalDuration = (Float) dataHolder.duration;

                // A 14 s source gives slices starting at 0, 6 and 12 s, lasting 6, 6 and 2 s,
                // numbered 0 to 2.
                for(float start = 0.0f; start < totalDuration; start += partDuration) {
                    String partFileName = String.format(Locale.US, partFilePattern, partCount);
                    float actualDuration = Math.min(partDuration, totalDuration - start);
                    int sampleRate = getAudioFrequency();
                    LinkedList<String> command = new LinkedList<>();
                    command.add(FfmpegManager.getFfmpegFile(this.chooser).getAbsolutePath());
                    command.add("-y");
                    command.add("-ss");
                    command.add(FfmpegManager.formatFloat(start));
                    command.add("-t");
                    command.add(FfmpegManager.formatFloat(actualDuration));
                    command.add("-i");
                    command.add(file.getAbsolutePath());
                    command.add("-af");
                    command.add("areverse");
                    command.add("-vn");
                    // Resampling each slice to the same rate keeps the slices consistent for the
                    // join; a rate of 0 or less leaves the source rate.
                    if(sampleRate > 0) {
                        command.add("-ar");
                        command.add(String.valueOf(sampleRate));
                    }
                    command.add(partFileName);
                    FFmpegResult partResult = FfmpegManager.runCommand(this.chooser, command, null, 0L);
                    Log.e("test", "reverseAudioFFmpeg time=" + partResult.runningTime * 1000.0f + ", result=" + partResult.result);
                    if(partResult.result != ResultCode.SUCCESS) {
                        Log.e("test", "reverseAudioFFmpeg part error, log=" + partResult.name);
                        durationSuccess = false;
                        break;
                    }
                    partCount++;
                }
            }

            if(durationSuccess) {
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new FileWriter(partListFile));
                    // Writing the slices from the highest number down makes the last slice of the
                    // source play first, which completes the reversal: each slice is reversed
                    // internally, and their order is reversed here.
                    for(int i = partCount - 1; i >= 0; i--) {
                        writer.write(BaseEditorTask.concatLine(String.format(Locale.US, partFilePattern, Integer.valueOf(i))));
                    }
                    writer.flush();
                } catch(IOException exception) {
                    Log.e("test", "reverseAudioFFmpeg list exception", exception);
                    durationSuccess = false;
                } finally {
                    try {
                        if(writer != null) {
                            writer.close();
                        }
                    } catch(Exception e) {
                    }
                }
            }

            if(durationSuccess) {
                FFmpegResult partsConcatResult = FfmpegManager.concatWithAudio(this.chooser, partListFile, null, false, reversedAudioFile.getAbsolutePath(), null);
                Log.e("test", "reverseAudioFFmpeg concat time=" + partsConcatResult.runningTime * 1000.0f + ", result=" + partsConcatResult.result);
                if(partsConcatResult.result != ResultCode.SUCCESS) {
                    Log.e("test", "reverseAudioFFmpeg concat error, log=" + partsConcatResult.name);
                    durationSuccess = false;
                }
            }

            float elapsed = (System.nanoTime() - startTime) / 1000000.0f;
            Log.i("test", "reverseAudioFFmpeg success=" + durationSuccess + ", allTime=" + elapsed + " ms");
            // The slice directory is removed whether the reversal worked or not.
            BaseEditorTask.deleteRecursive(tempDir);
            Log.i("reverseAudio", "reverseResult=" + durationSuccess);

            this.debugLogger.addInfo(prefixed("reverseAudio"), "Result=" + durationSuccess);
            if(!durationSuccess) {
                reversedAudioFile.delete();
                throw new AudioException("Reverse audio failed");
            } else {
                File resultFile;
                FFmpegResult concatResult;

                if(isDualMode()) {
                    File audioListFile;
                    // Mode 3 puts the source audio before the reversed audio and mode 2 after it,
                    // the same order writeListFile gives the video segments.
                    if(this.mode == 3) {
                        audioListFile = createAudioListFile(StorageUtils.getTempDir(this.chooser), file, reversedAudioFile);
                    } else if(this.mode == 2) {
                        audioListFile = createAudioListFile(StorageUtils.getTempDir(this.chooser), reversedAudioFile, file);
                    } else {
                        audioListFile = null;
                    }
                    if(audioListFile == null) {
                        throw new AudioException("Create audio list file failed");
                    }
                    // From here on reversedAudioFile points at the joined audio, so the speed step
                    // below works on both halves.
                    reversedAudioFile = new File(StorageUtils.getTempDir(this.chooser), "concatAudio.wav");
                    concatResult = FfmpegManager.concatWithAudio(this.chooser, audioListFile, null, false, reversedAudioFile.getAbsolutePath(), null);
                    Log.i("concatAudio", "result=" + concatResult.result + ", time=" + (concatResult.runningTime * 1000.0f) + " ms");
                    this.debugLogger.addValue(concatResult, prefixed("concatAudio"));
                    if(concatResult.result != ResultCode.SUCCESS) {
                        resultFile = null;
                        FailureReporter.report(concatResult.exitCode, "Dual mode concat failed with exitCode=");
                        return resultFile;
                    }
                }

                // A speed change makes the audio follow the video: atempo from buildAtempoFilter
                // with speedRatio, output to speedAudio.wav.
                if(isSpeedChanged()) {
                    resultFile = new File(StorageUtils.getTempDir(this.chooser), "speedAudio.wav");
                    resultFile.delete();
                    LinkedList<String> command = new LinkedList<>();
                    command.add(FfmpegManager.getFfmpegFile(this.chooser).getAbsolutePath());
                    command.add("-y");
                    command.add("-i");
                    command.add(reversedAudioFile.getAbsolutePath());
                    command.add("-vn");
                    command.add("-filter:a");
                    command.add(FfmpegManager.buildAtempoFilter(this.speedRatio));
                    command.add(resultFile.getAbsolutePath());
                    concatResult = FfmpegManager.runCommand(this.chooser, command, null, 0L);
                    Log.i("changeAudioSpeed", "result=" + concatResult.result + ", time=" + (concatResult.runningTime * 1000.0f) + " ms");
                    this.debugLogger.addValue(concatResult, prefixed("changeAudioSpeed"));
                    if(concatResult.result != ResultCode.SUCCESS) {
                        resultFile = null;
                        FailureReporter.report(concatResult.exitCode, "Change audio speed failed with exitCode=");
                        return resultFile;
                    }
                } else {
                    resultFile = reversedAudioFile;
                }
                return resultFile;
            }
        }
    }

    /**
     * Writes one concat line per file in the order given, to a fixed audiosList.txt in dir that
     * each call overwrites; on an I/O error it logs the stack trace and returns null.
     */
    public final File createAudioListFile(File dir, File... audioFiles) {
        File partsFile = new File(dir, "audiosList.txt");
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(partsFile));
            for(File audioFile : audioFiles) {
                writer.write(BaseEditorTask.concatLine(audioFile.getAbsolutePath()));
            }
            writer.flush();
            return partsFile;
        } catch(IOException exception) {
            Log.e("EditorTask", "making audio list file has failed", exception);
            this.debugLogger.addInfo(prefixed("createAudioListFile"), BaseEditorTask.stackTraceOf(exception));
            return null;
        } finally {
            try {
                writer.close();
            } catch(Exception exception) {
            }
        }
    }

    @Override
    public final void onPostExecute(Object superResult) {
        finishTask((Void) superResult);
    }

    /**
     * Encodes one batch of frames into a segment. With a speed change it runs its own ffmpeg
     * command; otherwise it uses imagesToVideo. Either way it makes at most two attempts, and the
     * second drops the feature that may have caused the failure.
     */
    @Override
    public final FFmpegResult makeVideo(int batchIndex, float frameDuration, String inputPattern, String outputPath) {
        float ratio = this.speedRatio;
        FFmpegResult result = null;
        if(isSpeedChanged()) {
            boolean interpolate = ratio < 1.0f;
            for(int attempt = 0; attempt < 2; attempt++) {
                int first = this.transposeFirst;
                int second = this.transposeSecond;
                int bitrate = getBitrate();
                OverlayInfo overlay = this.watermark;
                ProgressCallback progress = createProgress(batchIndex, frameDuration);
                LinkedList<String> command = new LinkedList<>();
                FrameChooser activity = this.chooser;
                command.add(FfmpegManager.getFfmpegFile(activity).getAbsolutePath());
                command.add("-y");
                command.add("-threads");
                command.add("1");
                // Numbering starts at 1 to match the out1.jpg naming from onBatchPrepared.
                command.add("-start_number");
                command.add(String.valueOf(1));
                command.add("-framerate");
                // The frame rate is scaled by the speed on input while the output stays at 25 fps.
                // At ratio 0.5 the frames are read at 12.5 fps, each lasting 0.08 s, so the
                // segment runs at half speed, and minterpolate blends extra frames to fill 25 fps.
                command.add(FfmpegManager.formatFloat(ratio * 25.0f));
                command.add("-i");
                command.add(inputPattern);
                if(overlay != null) {
                    command.add("-i");
                    command.add(overlay.path);
                }
                FilterType filter = this.filterType;
                boolean hasFilter = filter != null && filter != FilterType.NONE;
                boolean hasOverlay = overlay != null;
                boolean hasTranspose = !(first == 1 && second == 1);
                boolean useInterpolation = interpolate && ratio < 1.0f;
                // The filter chain is built only when one or more steps apply. The steps run in
                // order: interpolation, colour filter, overlay (the second input), then transpose.
                // Each step ends with a comma.
                if(hasFilter || hasOverlay || hasTranspose || useInterpolation) {
                    StringBuilder builder = new StringBuilder();
                    if(useInterpolation) {
                        builder.append("minterpolate=fps=" + FfmpegManager.formatFloat(25.0f) + ":mi_mode=blend,");
                    }
                    if(hasFilter) {
                        builder.append(filter.ffmpegFilter);
                        builder.append(",");
                    }
                    if(hasOverlay) {
                        builder.append("overlay=" + overlay.x + ":" + overlay.y);
                        builder.append(",");
                    }
                    if(hasTranspose) {
                        // Both codes set means two transposes in a row, as for 180 degrees; with
                        // one code set only that one is applied.
                        if(first != 1 && second != 1) {
                            builder.append("transpose=" + FfmpegManager.transposeValue(first) + ",transpose=" + FfmpegManager.transposeValue(second) + ",");
                        } else {
                            builder.append("transpose=" + (first != 1 ? FfmpegManager.transposeValue(first) : FfmpegManager.transposeValue(second)) + ",");
                        }
                    }
                    // drop the trailing separator
                    builder.deleteCharAt(builder.length() - 1);
                    command.add("-filter_complex");
                    command.add(builder.toString());
                }
                command.add("-c:v");
                command.add("mpeg4");
                command.add("-r");
                command.add(FfmpegManager.formatFloat(25.0f));
                command.add("-b:v");
                command.add(FfmpegManager.formatFloat(bitrate).concat("k"));
                command.add(outputPath);
                result = FfmpegManager.runCommand(activity, command, progress, 0L);
                // Only an interpolating attempt is retried; the retry sets interpolate false, so
                // the loop ends after it whatever happens.
                if(result.result == ResultCode.SUCCESS || !interpolate) {
                    break;
                }
                Log.w("EditorTask", "makeVideo with minterpolate failed, retrying without minterpolate");
                interpolate = false;
            }
            return result;
        }
        for(int attempt = 0; attempt < 2; attempt++) {
            boolean supported = isHwEncodeEnabled();
            // hwEncodeOk is shared, so after one failed hardware encode, later calls on this task
            // go straight to software encoding.
            AtomicBoolean hwAccel = this.hwEncodeOk;
            boolean useHwAccel = supported && hwAccel.get();
            result = FfmpegManager.imagesToVideo(this.chooser, inputPattern, outputPath, this.transposeFirst,
                    this.transposeSecond, getBitrate(), this.filterType, this.watermark, useHwAccel,
                    makeVideoTimeout(frameDuration), createProgress(batchIndex, frameDuration));
            if(result.result == ResultCode.SUCCESS || !useHwAccel) {
                break;
            }
            Log.w("EditorTask", "makeVideo with hwaccel failed, retrying without hwaccel");
            hwAccel.set(false);
        }
        return result;
    }

    /**
     * In dual mode each batch's frames are also encoded, via makeVideo, into the forward copy at
     * getOrgVideoPath. A failed encode is checked for a full disk and then aborts the task with
     * MakeVideoException.
     */
    @Override
    public final void onBatchReady(FrameSequence batchInfo, int batchIndex, int frameIndex, float frameDuration) {
        if(isDualMode()) {
            FFmpegResult result = makeVideo(batchIndex, frameDuration, batchInfo.outputPath, getOrgVideoPath(batchIndex, frameIndex));
            float runningTime = result.runningTime;
            String logOutput = result.name;
            Log.e("time", "makeOriginalVideoTime=" + (runningTime * 1000.0f));
            Log.i("makeVideo", "makeOriginalVideoResult=" + result.result);

            this.debugLogger.addValue(result, prefixed("makeOriginalVideoFromFrames" + batchIndex + "_" + frameIndex));
            if(result.result != ResultCode.SUCCESS) {
                Log.e("makeVideo", "makeOriginalVideo error, log=" + logOutput);
                checkNoSpace(logOutput);
                throw new MakeVideoException(result.exitCode);
            }
        }
    }

    @Override
    public final void finishTask(Void result) {
        super.finishTask(result);

        if(this.testsDisabled) {
            return;
        }
        try {
            if(this.reverseRunning.get()) {
                reportEvent("testReverse", "used");
                if(this.reverseSucceeded) {
                    reportEvent("testReverse", "success");
                }
            }
            if(this.singleThreadTestEnabled) {
                reportEvent("testSingleThread", "used");
                if(this.threadCount == 1) {
                    reportEvent("testSingleThread", "success");
                }
            }
        } catch(Throwable throwable) {
        }
    }

    @Override
    public final ProgressCallback createProgress(int batchIndex, float frameRate) {
        float scaled = frameRate / this.speedRatio;
        return super.createProgress(batchIndex, isDualMode() ? scaled * 2.0f : scaled);
    }

    @Override
    public final float musicLength() {
        return getAdjustedRate();
    }

    @Override
    public final FFmpegResult concatCommand(File tempDir, File listFile, File outputFile, int index) {
        boolean hasCustomAudio = this.preparedMusic != null || isSpeedChanged();
        return FfmpegManager.concatWithAudio(this.chooser, tempDir, listFile, hasCustomAudio, outputFile.getAbsolutePath(), new ProgressCallback(new ProgressCallback.Listener() {
            @Override
            public void onProgress(float timeMillis) {
                // The joined length is what musicLength gives: both halves in dual mode.
                float length = musicLength();
                muxProgress = length > 0.0f ? Math.min(1.0f, timeMillis / 1000.0f / length) : 0.0f;
                updateProgress();
            }
        }));
    }

    /**
     * Marks the extraction as failed when ffmpeg reports that it encoded nothing, even if the base
     * call reported success.
     */
    @Override
    public final FFmpegResult extractAudioTrack(String sourcePath, float audioStartTime, float audioDuration, File audioOutputFile) {
        FFmpegResult result = super.extractAudioTrack(sourcePath, audioStartTime, audioDuration, audioOutputFile);
        String logOutput = result.name;
        // Finds the start of the last two log lines. For "a\nb\nc" the last newline is at 3 and
        // the one before it is at 1, so the text checked is "b\nc". With fewer than two newlines
        // the position is -1 and no check is made.
        int previousMarkerPosition = logOutput.lastIndexOf("\n", logOutput.lastIndexOf("\n") - 1);
        if(previousMarkerPosition > -1 && previousMarkerPosition + 1 <= logOutput.length()) {
            String message = logOutput.substring(previousMarkerPosition + 1);
            if(message.startsWith("Output file is empty, nothing was encoded")) {
                Log.w("ReverseEditorTask", "extractAudio warning=" + message);
                result.result = ResultCode.OPERATION_ERROR;
            }
        }

        if(result.result == ResultCode.SUCCESS) {
            String audioFilePath = audioOutputFile.getAbsolutePath();
            FFmpegResult durationResult = FfmpegManager.getMediaInfo(this.chooser, audioFilePath);
            if(durationResult.result == ResultCode.SUCCESS) {
                Float actualAudioDuration = (Float) durationResult.data.duration;

                if(actualAudioDuration != null && actualAudioDuration > 0.1f && actualAudioDuration - audioDuration > 0.25f) {
                }
                if(actualAudioDuration != null && actualAudioDuration > 0.1f && Math.abs(actualAudioDuration - audioDuration) > 0.25f) {
                }
            }
        }
        return result;
    }
}
