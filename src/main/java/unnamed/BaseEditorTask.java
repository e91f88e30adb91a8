/*
 * Runs one video-processing job in the background: it checks that the ffmpeg binary is present,
 * fits the output size, cuts the selected time range into one to three equal parts and starts one
 * worker thread per part. For each part, dumpPart dumps frame batches and has ffmpeg encode every
 * batch into a small part video. Meanwhile the task thread extracts the source audio and prepares
 * the music. After the workers are joined, a failed multi-thread run is repeated on a single
 * thread; then the part videos are listed in order and concatenated with the audio into the
 * output, and finishTask hands the result to the activity and reports events. The threads share
 * resultCode, failure, the progress maps and batchCounts, and videosDir and the output files must
 * be set before transform runs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.videolibrary.BatchFrameDumper;
import com.mobile.bizo.videolibrary.EditorCleanService;
import com.mobile.bizo.videolibrary.EditorTask;
import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background task that dumps the selected part of a video into frame batches on several threads,
 * encodes the batches into part videos and concatenates them with the optional audio track.
 */
public class BaseEditorTask extends AsyncTask
{
  /**
   * Turns a throwable's full stack trace into a string so that it can be stored as the value of a
   * debug-log entry.
   */
  public static String stackTraceOf(Throwable throwable)
  {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    return stringWriter.toString();
  }

  /**
   * Copies with a single FileChannel.transferTo call. A byte count that differs from the source
   * size is reported as NoSpaceLeftException instead of being retried, and an IOException whose
   * message mentions a full device is wrapped the same way. Other IOExceptions are rethrown
   * unchanged.
   */
  public static void copyFile(File source, File destination)
    throws IOException
  {
    FileInputStream fis = null;
    FileOutputStream fos = null;

    try {
      fis = new FileInputStream(source);
      // Creates the destination's parent folders, so the copy also works into a folder that does
      // not exist yet.
      destination.getParentFile().mkdirs();
      fos = new FileOutputStream(destination);

      FileChannel inChannel = fis.getChannel();
      FileChannel outChannel = fos.getChannel();

      long fileSize = inChannel.size();
      // Copies the whole file from offset 0 and keeps the count of bytes that were actually
      // written, for the size check below.
      long bytesTransferred = inChannel.transferTo(0L, fileSize, outChannel);
      if (fileSize != bytesTransferred)
      {
        throw new EditorTask.NoSpaceLeftException(
            "File not copied properly: input size is " + fileSize + " bytes, while output size is "
                + bytesTransferred + " bytes."
        );
      }
    } catch (IOException exc) {
      String message = exc.getMessage();
      if (message == null) {
        message = "";
      }

      // Lower-cases with Locale.US so that the match does not depend on the device language. The
      // check then catches "No space left on device" in any letter case.
      String lowerCaseMessage = message.toLowerCase(Locale.US);
      String noSpaceLeftMessage = "no space left on device";
      if (lowerCaseMessage.contains(noSpaceLeftMessage)) {
        throw new EditorTask.NoSpaceLeftException(exc);
      } else {
        throw exc;
      }
    } finally {
      // Closes both streams on every path. A stream that was never opened is null, and the
      // exception its close throws is swallowed, so the original exception is the one that
      // propagates.
      try {
        fis.close();
      } catch (Exception ignored) {
      }

      try {
        fos.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Writes a JPEG thumbnail of one frame taken from the video. The result of compress is returned,
   * and an exception from the retriever or from a missing frame is left to the caller, which falls
   * back to a default image. The retriever and the stream are released on every path.
   */
  public static Boolean saveThumbnail(Context context, Uri videoUri, File thumbFile)
    throws IOException
  {
    FileOutputStream fos = null;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    try {
      // The stream is opened before the video is read, so the thumb file exists even when the
      // frame cannot be taken.
      fos = new FileOutputStream(thumbFile);
      retriever.setDataSource(context, videoUri);
      Bitmap frameAtTime = retriever.getFrameAtTime();
      if (!thumbFile.exists()) {
        thumbFile.createNewFile();
      }

      // JPEG quality on the 0 to 100 scale.
      int quality = 90;
      boolean jpegSuccess = frameAtTime.compress(
          Bitmap.CompressFormat.JPEG,
          quality,
          fos
      );
      // Frees the frame's pixel memory right away instead of waiting for garbage collection.
      frameAtTime.recycle();
      return jpegSuccess;
    } finally {
      // Releases the retriever even on failure; an error from release is ignored so it cannot hide
      // the real outcome.
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * Deletes depth-first, because File.delete only removes a directory once it is empty. The file
   * or directory itself is removed last.
   */
  public static void deleteRecursive(File fileOrDirectory)
  {
    if (fileOrDirectory.isDirectory()) {
      File[] children = fileOrDirectory.listFiles();
      int childrenLen = children.length;

      for (int i = 0; i < childrenLen; i++) {
        deleteRecursive(children[i]);
      }
    }

    // Errors are not reported: the boolean that delete returns is ignored.
    fileOrDirectory.delete();
  }

  /**
   * Finds the pid of the app process whose process name equals the package name, ignoring case. It
   * returns -1 when the list is null or nothing matches; if several entries match, the last one
   * wins.
   */
  public static int findOwnPid(ContextWrapper contextWrapper)
  {
    int foundPid = -1;

    ActivityManager activityManager = (ActivityManager)contextWrapper.getSystemService(
        Context.ACTIVITY_SERVICE
    );
    List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
    if (processInfoList != null) {
      for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
        if (processInfo.processName.equalsIgnoreCase(contextWrapper.getPackageName())) {
          foundPid = processInfo.pid;
        }
      }
    }

    return foundPid;
  }

  /**
   * Divides by count rather than by the map's size, so a thread that has not reported yet counts
   * as zero. For example, {0: 0.5} with count 2 gives 0.25, not 0.5.
   */
  public static float averageOf(Map<Integer, Float> map, int count)
  {
    float sum = 0.0F;
    // Iterating a synchronizedMap's view needs the map's own lock held, or a concurrent put from a
    // worker thread could break the loop.
    synchronized (map) {
      Collection<Float> collection = map.values();
      for (Float value : collection) {
        sum += value;
      }
    }
    float average = sum / count;
    return average;
  }

  /**
   * Builds a name stem from the current local time, with dots between the hour, minute and second
   * fields so the result can be used in file names.
   */
  public static String timestamp()
  {
    Date now = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat(
        "yyyy-MM-dd'T'HH.mm.ss",
        Locale.US
    );
    return dateFormat.format(now).replace(':', '.');
  }

  /**
   * Writes one entry in the list format of ffmpeg's concat demuxer: the path goes inside single
   * quotes and the entry ends with a newline, for example file '/x/video_0_0.mp4'.
   */
  public static String concatLine(String filePath)
  {
    return "file '" + filePath + "'\n";
  }

  public final FrameChooser chooser;
  public final File inputFile;
  public Uri outputUri;
  public File outputFile;
  public File thumbFile;
  public Point outputSize;
  public ProgressBar progressBar;
  /**
   * Guards failure, so that when several threads fail at the same time only the first throwable is
   * kept.
   */
  public final Object errorLock = new Object();
  /**
   * Guards exitCode9Seen and the read-modify-write of the persisted exit-code counter in
   * handleExitCode9.
   */
  public final Object exitCodeLock = new Object();
  /**
   * Set by checkNoSpace and by a dump that ran out of space. In finishTask it turns the failure
   * report into a "nospaceleft" event.
   */
  public boolean noSpaceLeft;
  public boolean exitCode9Seen;
  public boolean flag;
  public boolean publicOutput;
  public boolean ended;
  public ActivityHolder activityHolder;
  /**
   * Last combined progress fraction computed by updateProgress, from 0 to 1.
   */
  public float progress;
  /**
   * Share of the progress bar given to muxProgress; computeWeights shares the rest (0.95 by
   * default) among dump, make and audio.
   */
  public float progressScale;
  /**
   * Volatile so that a stage name written on a worker thread or on the task thread can be read
   * from other threads.
   */
  public volatile String currentStage;
  /**
   * Number of worker parts; it is the divisor in averageOf and the outer bound in writeListFile.
   * It is set in transform.
   */
  public int threadCount;
  /**
   * True after the fallback to one thread; prefixed then adds a marker to every debug key.
   */
  public boolean singleThread;
  /**
   * Both flags start as true and are only ever set to false in this code: hwEncodeOk after a
   * failed hardware encode, hwDecodeOk when a dumper ran without hardware decoding. finishTask
   * reports them.
   */
  public final AtomicBoolean hwDecodeOk;
  public final AtomicBoolean hwEncodeOk;
  /**
   * Maps each thread index to the number of batches it encoded. It is written only when a part
   * finishes without error.
   */
  public final Map<Integer, Integer> batchCounts;
  public final DebugInfoLogger debugLogger;
  public boolean cancelled;
  public ProcessingHandler handler;
  public boolean watermarkEnabled;
  public OverlayInfo watermark;
  public final int startTimeMs;
  public final int endTimeMs;
  public final int durationMs;
  public final int rotation;
  /**
   * Progress weights set by computeWeights; together with progressScale they add up to 1.
   */
  public float reserveWeight;
  public float dumpWeight;
  public float makeWeight;
  public float audioWeight;
  public float muxProgress;
  /**
   * Per-thread progress fractions keyed by thread index. updateProgress averages them over
   * threadCount, and transform clears them before the single-thread rerun.
   */
  public final Map<Integer, Float> makeProgressMap;
  public File videosDir;
  public float selectedDuration;
  public final Point sourceSize;
  public final boolean hd;
  public final FilterType filterType;
  public final boolean extractAudio;
  public final File musicFile;
  /**
   * Length in seconds of the music extracted so far; it is updated from the extraction progress
   * callback and read by prepareMusic.
   */
  public float musicPartLength;
  /**
   * First throwable recorded by recordFailure; finishTask reports it on failure unless the failure
   * was for lack of space.
   */
  public Throwable failure;
  /**
   * Result of the run: 1 means success, 2 a dump that ran out of space, 3 an ffmpeg or concat
   * failure, and 5 an exception on the task thread or a failed list file. It starts at 1.
   */
  public int resultCode;
  /**
   * Cached so that the second call of prepareAudio does not prepare the music again. Its presence
   * also adds -shortest to the concat command.
   */
  public File preparedMusic;
  /**
   * Set only by the second, retry call of prepareAudio. It is reported only when the run succeeded
   * anyway.
   */
  public Exception audioException;
  public float audioProgress;

  /**
   * Per-thread dump progress, with the same keys and locking rules as makeProgressMap.
   */
  public final Map<Integer, Float> dumpProgressMap;

  /**
   * One slot per part; transform sizes it before startThreads fills it.
   */
  public Thread[] threads;

  /**
   * The last argument is kept as musicFile. The three progress maps are synchronized because
   * worker threads write them while the task thread reads them.
   */
  public BaseEditorTask(FrameChooser frameChooser, File recordedFile, int startTimeMs,
      int endTimeMs, int durationMs, Point sourceSize,
      int rotation, boolean hd, FilterType filterType,
      boolean extractAudio, File extraMovie) {
    this.resultCode = 1;
    this.ended = false;
    this.noSpaceLeft = false;
    this.exitCode9Seen = false;
    this.flag = false;
    this.currentStage = "";
    // 5% of the bar is kept for the final concat step.
    this.progressScale = 0.05F;
    this.batchCounts = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    this.makeProgressMap = Collections.synchronizedMap(new HashMap<Integer, Float>());
    this.dumpProgressMap = Collections.synchronizedMap(new HashMap<Integer, Float>());
    this.progress = 0.0F;
    this.threadCount = 1;
    this.singleThread = false;
    this.hwDecodeOk = new AtomicBoolean(true);
    this.hwEncodeOk = new AtomicBoolean(true);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.durationMs = durationMs;
    this.chooser = frameChooser;
    this.inputFile = recordedFile;
    this.sourceSize = sourceSize;
    this.rotation = rotation;
    this.hd = hd;
    this.filterType = filterType;
    this.extractAudio = extractAudio;
    this.musicFile = extraMovie;
    ((ReverseApp2) frameChooser.getApplication()).getClass();
    // The debug logger gets a total limit and a per-entry limit; entries beyond them are handled
    // by the logger itself.
    this.debugLogger = new DebugInfoLogger("\nCUSTOMDATA_");
    this.debugLogger.totalLimit = 3500;
    this.debugLogger.entryLimit = 500;
    log("constructor called");
  }

  /**
   * Runs at most two ffmpeg encodes for one batch. If the first run used hardware encoding and
   * failed, hwEncodeOk is cleared, and because that flag is shared, the second pass and every
   * later batch on every thread use software encoding. A software failure is returned at once
   * without a retry.
   */
  public FFmpegResult makeVideo(int threadIndex, float partDuration, String tmpDir, String output)
  {
    FFmpegResult result = null;
    // Retries once without hardware encoding if the hardware encoder failed.
    for (int i = 0; i < 2; i++)
    {
      // Evaluated again on each pass, so after the flag is cleared the second pass gets false.
      boolean useHwAccel = isHwEncodeEnabled() && this.hwEncodeOk.get();
      result = FfmpegManager.imagesToVideo(
          this.chooser,
          tmpDir,
          output,
          1,
          1,
          getBitrate(),
          this.filterType,
          null,
          useHwAccel,
          makeVideoTimeout(partDuration),
          createProgress(threadIndex, partDuration)
      );
      // Stops after a success, or after a software attempt whose result has to stand.
      if ((result.result == ResultCode.SUCCESS) || (!useHwAccel)) {
        break;
      }
      Log.w("EditorTask", "makeVideo with hwaccel failed, retrying without hwaccel");
      this.hwEncodeOk.set(false);
    }
    return result;
  }

  /**
   * Finishes the output file after processing. On success with an output that is not public, it
   * writes a thumbnail, or copies the bundled default thumbnail when that fails, and then notifies
   * the gallery. On any other result code the output file is deleted.
   */
  public final void prepareOutput(int resultCode)
  {
    Context context = this.chooser;
    // A public output is a world-readable internal file chosen as a last resort, so it gets no
    // thumbnail and no gallery notice.
    if (resultCode == 1) {
      Boolean thumbCreated = null;
      if (!this.publicOutput) {
        Uri videoUri = this.outputUri;
        File thumb = this.thumbFile;
        try {
          thumbCreated = saveThumbnail(context, videoUri, thumb);
        } catch (Throwable throwable) {
          Log.d("EditorTask", "cannot create thumb for video: " + throwable);
          String tag = "createThumb";
          String stackTrace = stackTraceOf(throwable);
          this.debugLogger.addInfo(prefixed(tag), stackTrace);
          thumbCreated = null;
        }
        // null covers an exception from saveThumbnail, and false covers a failed JPEG compress.
        if ((thumbCreated == null) || (!thumbCreated)) {
          File defaultThumbFile = this.thumbFile;

          FileOutputStream outputStream = null;
          // Copy buffer of 10 KiB.
          byte[] buffer = new byte[1024 * 10];
          InputStream inputStream = null;
          try {
            inputStream = context.getResources().openRawResource(com.mobile.bizo.reverse.R.drawable.default_thumb);
            outputStream = new FileOutputStream(defaultThumbFile);
            int read;
            // read returns -1 at the end of the stream; the check for more than 0 also stops on a
            // read of zero bytes.
            while ((read = inputStream.read(buffer)) > 0) {
              outputStream.write(buffer, 0, read);
            }
          }
          catch (Exception exc) {
            Log.e("EditorTask", "Exception while creating default thumb", exc);
          }
          finally
          {
            try {
              inputStream.close();
            }
            catch (Exception ignored) {
            }
            try {
              outputStream.close();
            }
            catch (Exception ignored) {
            }
          }
        }

        // The gallery is notified even if the default thumbnail could not be written.
        StorageUtils.notifyGallery(context, this.outputFile);
      }
    }
    else {
      // Removes a partial output left by a failed run.
      this.outputFile.delete();
    }
  }

  /**
   * Keeps only the first failure: later calls do nothing, whichever thread they come from.
   */
  public final void recordFailure(Throwable throwable)
  {
    synchronized (this.errorLock) {
      if (this.failure == null) {
        this.failure = throwable;
      }
    }
  }

  /**
   * Counts ffmpeg exit code 9 at most once per run in the "processingPreferences" store. transform
   * limits the thread count to two once this counter is above zero, and finishTask uses the
   * counter to decide whether to report the failure.
   */
  public final void handleExitCode9(FFmpegResult result)
  {
    if (result.exitCode == 9)
      synchronized (this.exitCodeLock) {
        if (!this.exitCode9Seen) {
          this.exitCode9Seen = true;
          Context context = this.chooser;
          // Mode 0 is Context.MODE_PRIVATE.
          int i = context.getSharedPreferences("processingPreferences", 0).getInt("ffmpegExitCode9Occurrences", 0);
          // commit writes synchronously, so the increment is stored before the run goes on.
          context.getSharedPreferences("processingPreferences", 0).edit().putInt("ffmpegExitCode9Occurrences", i + 1).commit();
        }
      }
  }

  /**
   * Empty hook called for each dumped batch before it is encoded; the arguments are the batch,
   * thread index, batch number and the part's duration.
   */
  public void onBatchReady(FrameSequence batchInfo, int threadIndex, int batchId, float batchTimeMs)
  {
  }

  /**
   * Runs on the main thread through onPostExecute. On success it makes sure there is a Uri and
   * hands the video to the activity; on failure it either restores the editor, when the task was
   * cancelled, or shows the failure. It then reports events, stores the used codec names and
   * starts the cleanup service.
   */
  public void finishTask(Void result) {
    super.onPostExecute(result);
    Log.d("EditorTask", "OnPostExecute");
    log("onPostExecute");

    Context context = this.chooser;
    boolean cancelledTask = false;
    // The activity is reached only through activityHolder; with no holder, only the reporting
    // below runs.
    if (this.resultCode == 1) {
      if (this.outputUri == null) {
        Log.w("EditorTask", "Output Uri is null, it will be created from File");
        this.outputUri = Uri.fromFile(this.outputFile);
      }
      if (this.activityHolder != null) {
        Uri videoUri = this.outputUri;
        boolean isPublicOutput = this.publicOutput;
        File thumb = this.thumbFile;
        // The holder's delegate is cast to FrameChooser, which may be a different instance from
        // chooser.
        FrameChooser frameChooser = (FrameChooser) this.activityHolder.delegate;
        try {
          frameChooser.videoView.stopPlayback();
        } catch (Exception ignored) {
        }
        frameChooser.onVideoReady(videoUri, isPublicOutput, thumb);
        frameChooser.dismissProgress();
        frameChooser.setRequestedOrientation(frameChooser.savedOrientation);
      }
      // A music or mixing error from the retry is reported only on success, because the video is
      // then delivered without the expected audio.
      if ((!this.cancelled) && (this.audioException != null)) {
        this.debugLogger.report(this.audioException);
        reportEvent("processing", "audioexception");
      }
    }
    else {
      if (this.activityHolder != null) {
        FrameChooser frameChooser = (FrameChooser) this.activityHolder.delegate;
        // The cancelled flag is read from the task the activity has registered, not from this
        // task.
        BaseEditorTask editorTask = FrameChooser.editorTask;
        if (editorTask != null) {
          cancelledTask = editorTask.cancelled;
        }
        frameChooser.dismissProgress();
        if (cancelledTask) {
          frameChooser.setRequestedOrientation(frameChooser.savedOrientation);
          try {
            frameChooser.videoView.stopPlayback();
          } catch (Exception ignored) {
          }
          frameChooser.restoreEditor(false);
        }
        else {
          frameChooser.onProcessingFailed();
        }
      }
      if (!this.cancelled) {
        boolean isHwEncodeBroken = false;
        // isHwEncodeBroken is true only when this run hit exit code 9 and the stored counter is
        // exactly 1, which means the first occurrence on this install; that one failure is not
        // reported, and later ones are.
        if (this.exitCode9Seen) {
          SharedPreferences sharedPreferences = context.getSharedPreferences("processingPreferences", 0);
          int occurrences = sharedPreferences.getInt("ffmpegExitCode9Occurrences", 0);
          isHwEncodeBroken = occurrences == 1;
        }

        // Failures caused by lack of space are counted as the "nospaceleft" event instead of being
        // reported as errors.
        if (!this.noSpaceLeft && !isHwEncodeBroken) {
          this.debugLogger.report(this.failure);
        }
        if (this.noSpaceLeft) {
          reportEvent("processing", "nospaceleft");
        }
      }
    }
    // Events are named "category_action", for example processing_success or hwaccelMakeVideo_used.
    if (!this.cancelled) {
      reportEvent("processing", this.resultCode == 1 ? "success" : "failed");
      boolean hwDecodingEnabled = PrefsHelper.getBooleanConfig(context, "ffmpeg_hwaccel_decoding_enabled", Boolean.FALSE);
      if (hwDecodingEnabled) {
        reportEvent("hwaccelFrameDump", "used");
        boolean decodeOk = this.hwDecodeOk.get();
        if (decodeOk) {
          reportEvent("hwaccelFrameDump", "success");
        }
      }
      if (isHwEncodeEnabled()) {
        reportEvent("hwaccelMakeVideo", "used");
        boolean encodeOk = this.hwEncodeOk.get();
        if (encodeOk) {
          reportEvent("hwaccelMakeVideo", "success");
        }
      }
      if (isMpeg4Blacklisted()) {
        reportEvent("mpeg4Blacklist", "used");
      }
    }
    else {
      reportEvent("processing", "cancelled");
    }
    // reportNewItems reports only names not seen in earlier runs. The stored set is then replaced
    // by this run's set, so a name missing from this run counts as new again later.
    Set<String> previousDecoders = PreferencesUtils.getUsagePreferences(context).getStringSet("ffmpegUsedDecoders", new HashSet<String>());
    Set<String> activeDecoders = FfmpegManager.usedDecoders;
    reportNewItems("decoder", previousDecoders, activeDecoders);
    SharedPreferences sharedPreferences1 = context.getSharedPreferences("UsagePreferences", 0);
    sharedPreferences1.edit().putStringSet("ffmpegUsedDecoders", activeDecoders).commit();

    Set<String> previousEncoders = context.getSharedPreferences("UsagePreferences", 0).getStringSet("ffmpegUsedEncoders", new HashSet<String>());
    Set<String> activeEncoders = FfmpegManager.usedEncoders;
    reportNewItems("encoder", previousEncoders, activeEncoders);
    SharedPreferences sharedPreferences2 = context.getSharedPreferences("UsagePreferences", 0);
    sharedPreferences2.edit().putStringSet("ffmpegUsedEncoders", activeEncoders).commit();

    FfmpegManager.disabled = false;
    // The run has ended: what it left (temporary frames, saved ffmpeg pids) goes.
    try {
      // Since Android 8 startService throws IllegalStateException while the app is in the
      // background; catching it lets the finish complete without the cleanup.
      context.startService(new Intent(context, EditorCleanService.class));
    } catch (IllegalStateException e) {
      Log.w("EditorTask", "Cleanup not started", e);
    }
  }

  /**
   * Chooses the audio track for the concat step. Source audio only gives the source file, music
   * only gives the prepared music, and both give a mixed WAV, or null when mixing fails. The first
   * call runs while the workers dump, with isRetry false; if it returns null, transform calls it
   * again after the join with isRetry true. On the first pass exceptions are swallowed; on the
   * retry they are kept in audioException.
   */
  public File prepareAudio(File audioFile, boolean isRetry) {
    this.currentStage = "audio";

    try {
      if (this.extractAudio || this.musicFile != null) {

        // The prepared music is stored in a field, so the retry reuses it instead of extracting it
        // again.
        if (this.musicFile != null && this.preparedMusic == null) {
          this.preparedMusic = prepareMusic(this.musicFile, musicLength());
        }

        File audioBackground;
        if (this.extractAudio) {
          audioBackground = extractSource(audioFile);
          // extractSource returns its argument here; a path whose file does not exist is treated
          // as no source audio.
          if (audioBackground != null && !audioBackground.exists()) {
            audioBackground = null;
          }
          // On the first pass, missing source audio returns null so that the retry decides. On the
          // retry, the music alone is used if there is any.
          if (!isRetry && audioBackground == null) {
            return null;
          }
        } else {
          audioBackground = null;
        }
        // Reached with at least one track; the two checks below return a single track as it is.
        if ((audioBackground != null) || (this.preparedMusic != null)) {
          if ((audioBackground != null) && (this.preparedMusic == null)) {
            return audioBackground;
          }
          if (audioBackground == null) {
            File music = this.preparedMusic;
            if (music != null) {
              return music;
            }
          }

          // Both the source audio and the music are present: mix them.
          final File outFile = new File(StorageUtils.getTempDir(this.chooser), "mixedAudio.wav");
          // Mixes the source audio with the prepared music into mixedAudio.wav in the temp folder.
          FFmpegResult mixResult = FfmpegManager.mixAudio(this.chooser, audioBackground, this.preparedMusic, outFile.getAbsolutePath());

          Log.i("mixAudio", "mixAudio=" + mixResult.result + ", time=" + (mixResult.runningTime * 1000.0F));

          String tag = "mixAudio";
          this.debugLogger.addValue(mixResult, prefixed(tag));
          // A failed mix falls through to null, so the video ends up without audio.
          if (mixResult.result == ResultCode.SUCCESS) {
            return outFile;
          }
        }
      }
    }
    catch (Exception exc) {
      if (isRetry) {
        this.audioException = exc;
      }
    }

    return null;
  }

  /**
   * Empty hook called after onBatchReady and before the batch is encoded.
   */
  public void onBatchPrepared(FrameSequence batchInfo) {
  }

  /**
   * Sets noSpaceLeft when ffmpeg's output contains the device-full message. The match is
   * case-sensitive here and the flag is never cleared in this method; transform resets it before
   * the rerun.
   */
  public final void checkNoSpace(String message) {
    if (message != null) {
      String needle = "No space left on device";
      if (message.contains(needle)) {
        this.noSpaceLeft = true;
      }
    }
  }

  /**
   * The base version returns false, so every failure is recorded; an override that returns true
   * turns the failure into a silent return.
   */
  public boolean recoverFromFailure(int threadIndex, float startPerc, float endPerc, float normalizedStartPerc, float normalizedEndPerc, Point sourceSize, float thumbPerc) {
    return false;
  }

  /**
   * Dumps and encodes one part of the movie. startPerc is where the part starts and endPerc is its
   * length, both as fractions of the movie. Each dumped batch of frames is turned into
   * video_<thread>_<batch>.mp4 before the next batch is dumped. On success the batch count is
   * stored; on failure resultCode is set. The frame folder is removed on every path.
   */
  public void dumpPart(int threadIndex, float startPerc, float endPerc, float normalizedStartPerc, float normalizedEndPerc, Point movieSize, float thumbPerc) {
    // The end is start plus length, clamped at 1 to absorb float rounding: start 0.2 with length
    // 0.3 gives 0.5.
    float partEndPerc = Math.min(1.0F, startPerc + endPerc);

    FrameChooser thisRef = this.chooser;
    // Each thread has its own frames_<index> folder, so parallel dumps never write into the same
    // files.
    File framesDir = new File(StorageUtils.getTempDir(thisRef), "frames_" + threadIndex);
    framesDir.mkdirs();

    File inputFile = this.inputFile;
    boolean hwAccelDecoding = PrefsHelper.getBooleanConfig(thisRef, "ffmpeg_hwaccel_decoding_enabled", Boolean.FALSE);

    FrameDumper frameDumper = new FrameDumper(thisRef, inputFile, framesDir, thumbPerc, hwAccelDecoding);

    if (frameDumper.started)
    {
      throw new IllegalStateException("This method is unavailable once first frames have been dumped");
    }

    // Checks that 0 <= start <= end <= 1 before any frame is dumped.
    if (startPerc < 0.0F || partEndPerc > 1.0F || startPerc > partEndPerc) {
      throw new IllegalArgumentException("Wrong startPerc or endPerc. It should be 0 <= startPerc <= endPerc <= 1f");
    }

    float duration = frameDumper.duration;
    // The part is set in the dumper's duration units: with a duration of 10, start 0.2 and end
    // 0.5, dumpedDuration is 2, totalDuration is 5 and partDuration is 3.
    frameDumper.dumpedDuration = (duration * startPerc);
    frameDumper.totalDuration = (duration * partEndPerc);
    float movieDuration = frameDumper.totalDuration - frameDumper.dumpedDuration;
    frameDumper.partDuration = movieDuration;
    frameDumper.callback = new FirstFrameListener(threadIndex, 2, this);

    frameDumper.scaleWidth = movieSize.x;
    frameDumper.scaleHeight = movieSize.y;

    String joinTag = "allTimeToJoin" + threadIndex;
    this.debugLogger.addValue(movieDuration, prefixed(joinTag));
    long startTime = System.nanoTime();

    try {
      this.currentStage = "dumpBatch" + threadIndex;
      int batchId = 0;

      // Loops until the dumper returns null, meaning the part is done; batchId then equals the
      // number of batches encoded.
      do {
        frameDumper.started = true;
        FrameSequence batchInfo = frameDumper.dumpNextBatch(true);
        if (batchInfo == null) {
          break;
        }

        String tag = "batch" + threadIndex + "_" + batchId;
        this.debugLogger.addValue((FFmpegResult) batchInfo.result, prefixed(tag));

        this.onBatchReady(batchInfo, threadIndex, batchId, movieDuration);
        this.onBatchPrepared(batchInfo);

        // batchPath gives the batch's frame folder, and batchOutputPath names the part video it
        // becomes.
        String path = this.batchPath(batchInfo);
        String outputFile = this.batchOutputPath(threadIndex, batchId);
        // currentStage names the step in progress and is set back to dumping once the encode
        // returns.
        currentStage = "makeVideo" + threadIndex;
        String startTag = "makeVideoStart" + threadIndex + "_" + batchId;
        // Used only for the debug entry; makeVideo decides hardware use again for itself.
        boolean hwAccel = isHwEncodeEnabled() && hwEncodeOk.get();
        debugLogger.addInfo(prefixed(startTag), "hwaccel=" + hwAccel);
        FFmpegResult ffmpegResult = makeVideo(threadIndex, movieDuration, path, outputFile);

        currentStage = "dumpBatch" + threadIndex;
        Log.e("time", "makeVideoTime=" + (ffmpegResult.runningTime * 1000.0F));
        Log.i("makeVideo", "makeVideoResult=" + ffmpegResult.result);
        debugLogger.addValue(ffmpegResult, prefixed("makeVideoFromFrames" + threadIndex + "_" + batchId));

        // A failed encode scans the ffmpeg log for a full device, then throws; this leaves the
        // loop, so this thread's batch count is never stored.
        if (ffmpegResult.result != ResultCode.SUCCESS) {
          String errorMsg = ffmpegResult.name;
          Log.e("makeVideo", "makeVideo error, log=" + errorMsg);
          checkNoSpace(errorMsg);
          throw new EditorTask.MakeVideoException(ffmpegResult.exitCode);
        }

        batchId += 1;
      } while (true);

      // Stored only after every batch succeeded; writeListFile relies on an entry for every thread
      // index.
      batchCounts.put(Integer.valueOf(threadIndex), Integer.valueOf(batchId));
    } catch (BatchFrameDumper.FFmpegException exc) {
      // A dump failure is recorded and sets resultCode to 2 for lack of space or 3 otherwise; the
      // thread then ends normally.
      if (!recoverFromFailure(threadIndex, startPerc, endPerc, normalizedStartPerc, normalizedEndPerc, movieSize, thumbPerc)) {
        String origin = exc.getClass().getName();
        Log.e("EditorTask", origin + ", log=" + exc.batchInfo.name);
        String logTag = "extractionThread" + threadIndex;
        this.debugLogger.addInfo(prefixed(logTag), origin + ", batchInfo: " + exc.batchInfo);
        handleExitCode9(exc.batchInfo);
        recordFailure(exc);
        // Lack of space also sets noSpaceLeft, so finishTask reports it as a space event rather
        // than an error.
        if (exc instanceof BatchFrameDumper.NotEnoughSpaceException) {
          resultCode = 2;
          noSpaceLeft = true;
        } else {
          resultCode = 3;
        }
      }
    } catch (RuntimeException exc) {
      // Any other runtime exception sets resultCode 3 and is rethrown to the ThreadErrorHandler
      // installed in startThreads.
      if (!recoverFromFailure(threadIndex, startPerc, endPerc, normalizedStartPerc, normalizedEndPerc, movieSize, thumbPerc)) {
        resultCode = 3;
        throw exc;
      }
    } finally {
      // A dumper that ended without hardware decoding marks decoding as failed for this run.
      if (!frameDumper.hwAccelEnabled) {
        hwDecodeOk.set(false);
      }
      // Dumped frames are removed whether or not the part succeeded, so they do not take up space
      // during later steps.
      File framesDirAfter = frameDumper.framesDir;
      if (framesDirAfter != null) {
        frameDumper.clearFrames();
        framesDirAfter.delete();
      }
    }

    // Time for the whole part in milliseconds.
    Log.e("time", new StringBuilder("partVideos").append(threadIndex).append("Time=").append((System.nanoTime() - startTime) / 1000000L).toString());
  }

  /**
   * Adds a line to the activity's debug log; nothing happens when there is no activity.
   */
  public final void log(String string) {
    BaseActivity activity = this.chooser;
    if (activity != null) {
      activity.getDebugLog().add("EditorTask: ".concat(string));
    }
  }

  /**
   * Produces a WAV of the music that covers musicLength seconds. If extraction throws, a file of
   * up to 20 MiB (20971520 bytes) is copied to a temp file and extracted again; a larger file, or
   * a failed retry, rethrows the first error. Music shorter than needed by 0.1 s or more is looped
   * with a concat list; for example, 4 s of music for a 10 s video gives ceil(10 / 4) = 3 copies,
   * 12 s, which -shortest later trims to the video.
   */
  public final File prepareMusic(File musicFile, float musicLength) {
    if (musicFile == null) {
      return null;
    }

    File extracted;
    try {
      extracted = extractMusic(musicFile, musicLength, "extractMusic");
    } catch (EditorTask.AudioException audioException) {
      // Only the first extraction error is rethrown; an error from the retry on the copy is
      // dropped.
      long musicSize = musicFile.length();
      long twentyMB = 20971520L;
      if (musicSize > twentyMB)
      {
        throw audioException;
      }
      // Extraction may fail on the original file; retry on a private copy.
      File tmpExtractedMusic = new File(StorageUtils.getTempDir(this.chooser), "copiedMusicFile.mp4");
      try {
        copyFile(musicFile, tmpExtractedMusic);
        extracted = extractMusic(tmpExtractedMusic, musicLength, "extractMusicCopied");
      } catch (Exception exc1) {
        throw audioException;
      } finally {
        tmpExtractedMusic.delete();
      }
    }

    File result = null;
    float musicPartDuration = this.musicPartLength;
    // An extract shorter than 0.1 s counts as no music, and null is returned.
    if (!(musicPartDuration < 0.1F)) {
      float diff = musicLength - musicPartDuration;
      // Music within 0.1 s of the needed length is used as it is.
      if (diff < 0.1F) {
        result = extracted;
      } else {
        // The music is shorter than the video: repeat it enough times to cover it.
        int listSize = (int) Math.ceil(musicLength / musicPartDuration);
        File baseDir = StorageUtils.getTempDir(this.chooser);
        File musicList = new File(baseDir, "musicList.txt");

        BufferedWriter out = null;
        try {
          out = new BufferedWriter(new FileWriter(musicList));
          for (int i = 0; i < listSize; i++)
          {
            String line = concatLine(extracted.getAbsolutePath());
            out.write(line);
          }
          out.flush();
        } catch (IOException exc2) {
          Log.e("EditorTask", "making music list file has failed", exc2);
          String tag2 = "createPrepareMusicListFile";
          String debugInfo = stackTraceOf(exc2);
          this.debugLogger.addInfo(prefixed(tag2), debugInfo);
          musicList = null;
        } finally {
          try {
            out.close();
          } catch (Exception ignored) {
          }
        }

        // A list that could not be written is turned into an AudioException for the caller.
        if (musicList == null) {
          throw new EditorTask.AudioException("Create music list file failed");
        }

        File preparedMusic = new File(StorageUtils.getTempDir(this.chooser), "preparedMusic.wav");
        String preparedPath = preparedMusic.getAbsolutePath();
        // Joins the listed copies into preparedMusic.wav in the temp folder.
        FFmpegResult prepareResult = FfmpegManager.concatFiles(this.chooser, preparedPath, musicList);
        String logName = prepareResult.name;
        Log.i("test", "prepareExtractedMusic log=" + logName);
        float preparedTimeMs = prepareResult.runningTime * 1000.0F;
        Log.i("prepareExtractedMusic", "result=" + prepareResult.result + ", time=" + preparedTimeMs + " ms");
        String tag3 = "prepareExtractedMusic";
        this.debugLogger.addValue(prepareResult, prefixed(tag3));
        musicList.delete();
        if (prepareResult.result != ResultCode.SUCCESS)
        {
          FailureReporter.report(prepareResult.exitCode, "Music concat failed with exitCode=");
          return null;
        }
        result = preparedMusic;
      }
    }

    // The intermediate extract is deleted unless it is itself the result; after a failed concat
    // the result is null, so it is deleted too.
    if (result != extracted)
    {
      extracted.delete();
    }
    return result;
  }

  /**
   * Writes the part videos in time order: thread 0's batches first, then thread 1's, and so on,
   * with batches in the order they were made. Every index below threadCount needs a batchCounts
   * entry, because each value is unboxed.
   */
  public void writeListFile(BufferedWriter out) throws IOException
  {
    for (int i = 0; i < this.threadCount; i++) {
      // The batch count is looked up again for each inner iteration; its value does not change
      // while the list is written.
      for (int nested = 0; nested < this.batchCounts.get(Integer.valueOf(i)).intValue(); nested++) {
        String batchPath = this.batchOutputPath(i, nested);
        String text = concatLine(batchPath);
        out.write(text);
      }
    }
  }

  /**
   * Fits the size inside maxSize without regard to orientation, by comparing long side with long
   * side and short side with short side, and never scales up. For example, 1080x1920 with a
   * 960x540 limit gives a factor of 0.5 and so 540x960.
   */
  public Point fitSize(Point size, Point maxSize) {
    Point ret = new Point(size);

    // The smaller of the two ratios decides, so both sides fit; 1920x1080 into 1280x720 gives
    // about 0.667 for both sides.
    float scaledF = Math.min((float) Math.max(maxSize.x, maxSize.y) / Math.max(size.x, size.y),
        (float) Math.min(maxSize.x, maxSize.y) / Math.min(size.x, size.y));
    if (scaledF < 1.0F) {
      ret.set((int) (size.x * scaledF), (int) (scaledF * size.y));
    }

    // Hardware encoders need dimensions that are multiples of 16.
    if (this.isHwEncodeEnabled()) {
      // Rounds down to a multiple of 16 with 16 as the minimum: 540 becomes 528 and 960 stays 960.
      ret.x = Math.max(1, ret.x / 16) * 16;
      ret.y = Math.max(1, ret.y / 16) * 16;
    }

    return ret;
  }

  /**
   * Writes the watermark as a PNG and returns its path and top-left position in frame pixels, or
   * null when it is disabled or cannot be made. Its area is 3% of the frame: a 200x100 image on
   * 1280x720 scales by sqrt(27648 / 20000) ≈ 1.176 to 235x117. It sits at the bottom-right with a
   * margin of 3% of the shorter side: min(38.4, 21.6) gives 21, so the rect is (1024, 582) to
   * (1259, 699).
   */
  public final OverlayInfo createWatermark(Point outputSize, int rotation)
  {
    PointF marginPerc = new PointF(0.03F, 0.03F);

    if (this.watermarkEnabled)
    {
      Context context = this.chooser;
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), com.mobile.bizo.reverse.R.drawable.watermark);
      if (bitmap != null)
      {
        // Normalizes any angle into 0..359, so -90 becomes 270.
        rotation = (rotation % 360 + 360) % 360;
        RectF viewRect = new RectF(0.0F, 0.0F, outputSize.x, outputSize.y);
        Matrix rotationMat = null;
        if (rotation != 0)
        {
          rotationMat = new Matrix();
          // Rotating the frame rect about its centre and taking its bounding box swaps width and
          // height for 90 and 270 degrees, so the placement is computed in the rotated view.
          rotationMat.postRotate(rotation, viewRect.width() / 2.0F, viewRect.height() / 2.0F);
          rotationMat.mapRect(viewRect);
        }

        float marginX = viewRect.width() * marginPerc.x;
        float marginY = viewRect.height() * marginPerc.y;
        // The margin is the smaller of the two 3% values, so it is the same on both edges.
        int margin = (int) Math.min(marginX, marginY);
        int width = (int) viewRect.right - margin;
        int height = (int) viewRect.bottom - margin;

        // 3% of the width times the full height is 3% of the frame's area.
        float availableWidth = viewRect.width() * 0.03F;
        float availableArea = viewRect.height() * availableWidth;
        double scale = Math.sqrt(availableArea / (bitmap.getHeight() * bitmap.getWidth()));
        int thumbTargetWidth = Math.max(1, (int) (bitmap.getWidth() * scale));
        int thumbTargetHeight = Math.max(1, (int) (scale * bitmap.getHeight()));
        Bitmap watermarkBitmap = Bitmap.createScaledBitmap(bitmap, thumbTargetWidth, thumbTargetHeight, true);
        if (watermarkBitmap != null)
        {
          RectF rect = new RectF(width - watermarkBitmap.getWidth(), height - watermarkBitmap.getHeight(), width, height);
          // The inverse rotation maps the rect back into the coordinates of the unrotated frame.
          if (rotationMat != null)
          {
            Matrix matrix = new Matrix();
            rotationMat.invert(matrix);
            matrix.mapRect(rect);
          }
          // The image is turned by the opposite angle, to match the rect that was mapped back.
          if (rotation != 0)
          {
            Matrix matrix2 = new Matrix();
            matrix2.postRotate(360 - rotation, watermarkBitmap.getWidth() / 2, watermarkBitmap.getHeight() / 2);
            watermarkBitmap = Bitmap.createBitmap(watermarkBitmap, 0, 0, watermarkBitmap.getWidth(), watermarkBitmap.getHeight(), matrix2, true);
            if (watermarkBitmap == null)
            {
              return null;
            }
          }

          File watermarkFile = new File(StorageUtils.getTempDir(context), "watermark.png");
          FileOutputStream out = null;
          try
          {
            out = new FileOutputStream(watermarkFile);
            // PNG is lossless; the quality argument has no effect for this format.
            watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
          } catch (IOException ex)
          {
            return null;
          } finally
          {
            if (out != null)
            {
              try
              {
                out.close();
              } catch (Exception ignored)
              {
              }
            }
          }

          // Rect coordinates are truncated to whole pixels.
          return new OverlayInfo(watermarkFile.getAbsolutePath(), (int) rect.left, (int) rect.top);
        }
      }
    }
    return null;
  }

  /**
   * Hardware encoding is used when its config flag is set, and also whenever the mpeg4 blacklist
   * check is true. This choice affects fitSize, makeVideo and the events sent in finishTask.
   */
  public final boolean isHwEncodeEnabled() {
    boolean encodingEnabled = PrefsHelper.getBooleanConfig(this.chooser, "ffmpeg_hwaccel_encoding_enabled", Boolean.FALSE);
    return encodingEnabled || isMpeg4Blacklisted();
  }

  /**
   * The result is cached in static fields together with the blacklist string it was computed for;
   * it is worked out again only when the configured string changes.
   */
  public final boolean isMpeg4Blacklisted(){
    String blacklist = "";
    String configured = PrefsHelper.getStringConfig(chooser, "mpeg4_decoder_blacklist", "");
    if (configured != null) {
      blacklist = configured;
    }

    // The check result is cached for the last seen blacklist.
    Boolean cached = Mpeg4Policy.cachedResult;
    // A cached result is used only for the same blacklist string.
    if (cached != null && blacklist.equals(Mpeg4Policy.cachedBlacklist)) {
      return cached;
    }

    boolean blacklisted;
    try {
      blacklisted = Mpeg4Policy.isBlacklisted(blacklist);
    } catch (Throwable th) {
      Log.w("Mpeg4EncodingPolicy", "mpeg4 decoder check failed, keeping mpeg4", th);
      blacklisted = false;
    }

    // A failed check is cached as false for the same string as well.
    Mpeg4Policy.cachedBlacklist = blacklist;
    Mpeg4Policy.cachedResult = blacklisted;
    return blacklisted;
  }

  /**
   * The timeout is the larger of the configured value (60 s by default) and four times the part's
   * duration, in milliseconds. A 20 s part gives 80000 and a 5 s part gives 60000.
   */
  public final long makeVideoTimeout(float duration) {
    FrameChooser context = this.chooser;
    Double defaultValue = Double.valueOf(60.0);
    double timeoutSeconds = PrefsHelper.getDoubleConfig(context, "ffmpeg_hwaccel_makevideo_timeout_s", defaultValue).doubleValue();
    double loadFactorSeconds = duration * 4.0F;
    return (long) (Math.max(timeoutSeconds, loadFactorSeconds) * 1000.0D);
  }

  public String batchPath(FrameSequence batch) {
    return batch.outputPath;
  }

  /**
   * videosDir must be set first, as doInBackground does. Part 1 batch 3 becomes video_1_3.mp4.
   */
  public final String batchOutputPath(int partIndex, int batchIndex) {
    File baseDir = this.videosDir;
    Locale locale = Locale.US;

    String ret = "video_" + partIndex + "_" + batchIndex + ".mp4";
    File file = new File(baseDir, ret);
    return file.getAbsolutePath();
  }

  /**
   * Splits the range into equal parts, one thread each. For 0.1 to 0.7 with three threads, each
   * part is 0.2 long and they start at 0.1, 0.3 and 0.5. transform passes the whole movie's
   * duration as the last argument.
   */
  public void startThreads(float startPerc, float endPerc, Point movieSize, float movieSelectedPartDuration) {
    // The value passed to each thread is this length, not an end point; dumpPart adds it to the
    // start.
    float partPerc = (endPerc - startPerc) / this.threadCount;
    for (int i = 0; i < this.threadCount; i++) {
      this.threads[i] = new Thread(new DumpRunnable(this, i, (i * partPerc) + startPerc, partPerc, startPerc, endPerc, movieSize, movieSelectedPartDuration));
      this.threads[i].setUncaughtExceptionHandler(new ThreadErrorHandler(this, i));
      this.threads[i].start();
    }
  }

  /**
   * Waits for each thread in turn; after an interrupt it moves on to the next thread, so the
   * interrupted one may still be running.
   */
  public void joinThreads() {
    for (Thread thread : this.threads) {
      try {
        thread.join();
      } catch (InterruptedException exc) {
        Log.e("EditorTask", "Thread interrupted", exc);
      }
    }
  }

  /**
   * Runs the whole job after sizing: it repairs a zero duration, picks the thread count, starts
   * the workers, prepares audio at the same time, joins, may rerun on one thread, then writes the
   * list and concatenates. On API 29 and above the output goes through internal storage to the
   * media store; below that it is written directly, with internal storage as the fallback.
   */
  public void transform(float movieDuration, float startPerc, float endPerc, float movieSelectedPartDuration, final Point movieSize, int movieRotation) {
    DebugInfoLogger debugLogger = this.debugLogger;
    debugLogger.addInfo(prefixed("filter"), this.filterType == null ? "null" : this.filterType.name());

    File inputFile = this.inputFile;
    FrameChooser context = this.chooser;
    // Some devices report a zero duration; try to recover it from the known times or by probing the file.
    if (Build.VERSION.SDK_INT >= 26 && movieSelectedPartDuration < 0.001F) {
      // A selection that covers the whole movie simply takes the movie's duration.
      if (startPerc == 0.0F && endPerc == 1.0F) {
        debugLogger.addInfo(prefixed("applyTransformation_durationBug0"), "Setting movieSelectedPartDuration from " + movieSelectedPartDuration + " to movieDuration=" + movieDuration);
        movieSelectedPartDuration = movieDuration;
      }

      int endTimeMs = this.endTimeMs;
      if (movieSelectedPartDuration < 0.001F) {
        int startTimeMs = this.startTimeMs;
        String details = "movieDuration=" + movieDuration
            + ", startPerc=" + startPerc
            + ", endPerc=" + endPerc
            + ", movieSelectedPartDuration=" + movieSelectedPartDuration
            + ", durationMs=" + this.durationMs
            + ", startTimeMs=" + startTimeMs
            + ", endTimeMs=" + endTimeMs;

        debugLogger.addInfo(prefixed("applyTransformation_durationBug1"), details);

        // Otherwise the length comes from the stored times: 2500 ms to 7500 ms gives 5 s.
        movieSelectedPartDuration = (endTimeMs - startTimeMs) / 1000.0f;
      }
      if (movieDuration < 0.001F) {
        // Recovers the movie's length from the end time: endTimeMs 7500 at endPerc 0.75 gives 10
        // s.
        movieDuration = endTimeMs / 1000.0f / endPerc;
      }
      // As a last resort ffmpeg probes the file, and both values are taken from the probed
      // duration.
      if (movieSelectedPartDuration < 0.001F || movieDuration < 0.001F) {
        debugLogger.addInfo(prefixed("applyTransformation_durationBug2"), "movieSelectedPartDuration" + movieSelectedPartDuration + ", movieDuration=" + movieDuration);
        String filePath = inputFile.getAbsolutePath();
        FFmpegResult ffmpegResult = FfmpegManager.probeVideoInfo(context, filePath);
        debugLogger.addValue(ffmpegResult, prefixed("applyTransformation_durationBug3"));
        if (ffmpegResult.result == ResultCode.SUCCESS) {
          ValueHolder videoInfo = ffmpegResult.data;
          if (videoInfo != null) {
            Float durationF = (Float) videoInfo.duration;
            if (videoInfo.dimensions != null && durationF != null) {
              movieDuration = durationF.floatValue();
              movieSelectedPartDuration = (endPerc - startPerc) * durationF;
            }
          }
        }
      }
    }

    // The estimate covers the dumped frames and the encoded output; the multi-thread split is used
    // only when it fits in the free space.
    long neededSpace = this.estimateSize(movieSelectedPartDuration);
    debugLogger.addValue(neededSpace, prefixed("neededSpace"));

    File filesDir = context.getFilesDir();
    String filesDirPath = filesDir.getPath();
    // Free space is measured on internal storage, under the app's files folder.
    StatFs statFs = new StatFs(filesDirPath);
    long availableSpace = statFs.getAvailableBytes();
    debugLogger.addValue(availableSpace, prefixed("spaceAvailable"));

    int processors;
    try {
      // Counts the entries accepted by PathFilter(0); any error, including a null listing, gives
      // -1.
      File cpuDir = new File("/sys/devices/system/cpu/");
      File[] children = cpuDir.listFiles(new PathFilter(0));
      processors = children.length;
    } catch (Exception exc) {
      processors = -1;
    }
    String coresKey = prefixed("cores");
    debugLogger.addValue(processors, coresKey);
    long maxMemory = Runtime.getRuntime().maxMemory();
    debugLogger.addValue(maxMemory, prefixed("maxMemory"));
    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    long totalMem = memoryInfo.totalMem;
    debugLogger.addValue(totalMem, prefixed("deviceMemory"));

    // Several threads only when there is enough space; fewer on devices that were killed before or are low on memory.
    int parallelThreads = 1;
    // Several threads only when space is enough and the part is at least 1 s long. An unknown core
    // count becomes 2; an earlier exit code 9, or more than 1920x1080 pixels on a device with
    // under 1.5 GiB of memory, caps it at 2; the overall cap is 3. For example, 8 cores with a 4K
    // source and 1 GiB of memory give 2 threads.
    if (neededSpace <= availableSpace && !(movieSelectedPartDuration < 1.0F)) {
      if (processors <= 0) {
        processors = 2;
      }
      SharedPreferences prefs = context.getSharedPreferences("processingPreferences", 0);
      int occurrences = prefs.getInt("ffmpegExitCode9Occurrences", 0);
      if (occurrences > 0) {
        processors = Math.min(processors, 2);
      }

      Point size = this.sourceSize;
      // 2073600 is 1920 times 1080, and 1610612736 bytes is 1.5 GiB.
      boolean lowMemoryHighRes = size.x * size.y > 2073600 && totalMem < 1610612736L;
      if (lowMemoryHighRes) {
        processors = Math.min(processors, 2);
      }

      parallelThreads = Math.min(processors, 3);
    }

    this.threadCount = parallelThreads;
    debugLogger.addValue(this.threadCount, prefixed("threadsNum"));

    // The array has one slot per thread and is filled by startThreads.
    this.threads = new Thread[this.threadCount];

    this.watermark = createWatermark(movieSize, this.rotation);
    // The workers run from here on, while the audio below is extracted on this thread.
    startThreads(startPerc, endPerc, movieSize, movieDuration);
    long startMs = System.nanoTime();
    // Seconds, because movieDuration is in seconds. extractAudioTrack receives it unchanged.
    float audioStartTime = startPerc * movieDuration;
    String filePath = inputFile.getAbsolutePath();
    File extractedAudio;
    if (this.extractAudio) {
      // Source audio is written to audio.wav in the temp folder.
      extractedAudio = audioFile();
      FFmpegResult audioExtractResult = extractAudioTrack(filePath, audioStartTime, movieSelectedPartDuration, extractedAudio);
      Log.i("extractAudio", "extractAudioResult=" + audioExtractResult.result);
      debugLogger.addValue(audioExtractResult, prefixed("extractAudio"));
      // The audio share of the progress bar fills once extraction succeeds; a failure leaves it
      // empty and drops the source audio.
      if (audioExtractResult.result == ResultCode.SUCCESS) {
        this.audioProgress = 1.0F;
        this.updateProgress();
      } else {
        Log.e("extractAudio", "extractAudioError, log=" + audioExtractResult.name);
        extractedAudio = null;
      }
    } else {
      extractedAudio = null;
    }
    // First attempt, while the workers may still be running; null here leads to the retry after
    // the join.
    File preparedAudio = this.prepareAudio(extractedAudio, false);
    Log.e("time", "audioTime=" + (System.nanoTime() - startMs) / 1000000L);
    this.joinThreads();
    // After a multi-threaded failure the whole part is processed again on a single thread.
    if (this.resultCode != 1 && this.threadCount > 1) {
      this.singleThread = true;
      this.threadCount = 1;
      this.threads = new Thread[1];
      // Per-run state is cleared so the rerun's list and progress show only its own parts, and an
      // earlier failure or flag does not carry over.
      this.batchCounts.clear();
      this.makeProgressMap.clear();
      this.dumpProgressMap.clear();
      this.publicOutput = false;
      // The rerun gets new output and thumb names from a fresh timestamp.
      this.createOutputFiles();
      this.noSpaceLeft = false;
      this.exitCode9Seen = false;
      this.failure = null;
      this.resultCode = 1;
      debugLogger.addInfo(prefixed("singleThreadFallback"), "true");
      Log.i("EditorTask", "singleThreadFallback");
      this.watermark = createWatermark(movieSize, this.rotation);
      this.startThreads(startPerc, endPerc, movieSize, movieDuration);
      this.joinThreads();
    }
    // Second attempt with isRetry true, after all parts are done; only here is the music used
    // without source audio.
    if (this.resultCode == 1 && preparedAudio == null) {
      long secondReverseStartMs = System.nanoTime();
      preparedAudio = this.prepareAudio(extractedAudio, true);
      Log.e("time", "secondReverseTime=" + (System.nanoTime() - secondReverseStartMs) / 1000000L);
    }
    if (this.resultCode == 1) {
      // The list goes next to the part videos it names.
      File listFile = new File(this.videosDir, "list.txt");
      BufferedWriter out = null;
      try {
        FileWriter fw = new FileWriter(listFile);
        out = new BufferedWriter(fw);
        this.writeListFile(out);
        out.flush();
      } catch (IOException exc) {
        Log.e("EditorTask", "making list file has failed", exc);
        String exceptionName = "createVideosPartsListFile";
        String stackTraceString = stackTraceOf(exc);
        debugLogger.addInfo(prefixed(exceptionName), stackTraceString);
        // A list that could not be written fails the run with code 5, and concat is skipped.
        this.resultCode = 5;
        listFile = null;
      } finally {
        // out is null when the writer could not be opened; the exception from close is swallowed.
        try {
          out.close();
        } catch (Exception ignored) {
        }
      }
      if (listFile != null) {
        long concatStartTime = System.nanoTime();
        debugLogger.addValue(this.outputFile.getParentFile().exists(), prefixed("concatOutputParentExists"));
        debugLogger.addValue(this.outputFile.getParentFile().canWrite(), prefixed("concatOutputParentCanWrite"));
        debugLogger.addInfo(prefixed("concatExternalStorageState"), Environment.getExternalStorageState());
        File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (moviesDir != null) {
          moviesDir.mkdirs();
          debugLogger.addValue(moviesDir.exists(), prefixed("publicMoviesDirectoryExists"));
          debugLogger.addValue(moviesDir.canWrite(), prefixed("publicMoviesDirectoryCanWrite"));
        }
        // API 29 and above: concatenate into files/video.mp4, then copy it into the media store.
        // If that copy fails, the internal file is made world-readable and marked as public
        // output.
        if (Build.VERSION.SDK_INT >= 29) {
          File internalOutput = new File(context.getFilesDir(), "video.mp4");
          internalOutput.delete();
          if (this.concatParts(listFile, preparedAudio, internalOutput, movieRotation, "internalConcatInfo", true).result == ResultCode.SUCCESS) {
            Uri movieOutputUri;
            try {
              // The MIME type comes out as "video/mp4".
              movieOutputUri = SaveVideoTask.copyToMediaStore(context, internalOutput, this.outputFile.getName(), "video/".concat("mp4"));
            } catch (Exception exc) {
              Log.e("concatScoped", "save exception", exc);
              movieOutputUri = null;
            }
            if (movieOutputUri != null) {
              internalOutput.delete();
              // outputFile is updated only when the Uri resolves to a path; outputUri always
              // points at the stored item.
              String outputPath = FileHelper.getPathFromUri(context, movieOutputUri);
              if (!TextUtils.isEmpty(outputPath)) {
                this.outputFile = new File(outputPath);
              }
              this.outputUri = movieOutputUri;
            } else {
              // The internal file becomes the output; being public, it gets no thumbnail in
              // prepareOutput.
              this.outputFile.delete();
              this.outputFile = internalOutput;
              internalOutput.setReadable(true, false);
              this.outputUri = Uri.fromFile(this.outputFile);
              this.publicOutput = true;
            }
          } else {
            internalOutput.delete();
          }
        } else if (this.concatParts(listFile, preparedAudio, this.outputFile, movieRotation, "concatInfo", false).result == ResultCode.SUCCESS) {
          this.outputUri = Uri.fromFile(this.outputFile);
        } else {
          // Concatenate into internal storage and copy the result out.
          File internalOutput = new File(context.getFilesDir(), "video.mp4");
          internalOutput.delete();
          // The internal attempt reports its failure and sets resultCode 3 when it fails.
          if (this.concatParts(listFile, preparedAudio, internalOutput, movieRotation, "internalConcatInfo", true).result == ResultCode.SUCCESS) {
            try {
              // Copy into outputFile. If that fails, a new name in the public Movies folder is
              // tried; if that fails too, the internal file is kept and made world-readable.
              copyFile(internalOutput, this.outputFile);
              internalOutput.delete();
            } catch (IOException exc) {
              Log.e("internalConcat", "Copying to gallery has failed", exc);
              this.outputFile.delete();
              // The fallback output and its thumbnail share one timestamp stem.
              String timestamp = timestamp();
              ((ReverseApp2) context.getApplication()).getClass();
              File publicMoviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
              publicMoviesDir.mkdirs();
              this.outputFile = new File(publicMoviesDir, "Reverse_" + timestamp + ".mp4");
              this.thumbFile = new File(StorageUtils.getThumbsDir(context), "Reverse_" + timestamp + ".jpg");
              try {
                copyFile(internalOutput, this.outputFile);
                internalOutput.delete();
              } catch (IOException exc2) {
                Log.e("internalConcat", "Copying to public movies directory has failed", exc2);
                // Last fallback: the output stays in internal storage, readable by all, and is
                // marked public.
                this.outputFile.delete();
                this.outputFile = internalOutput;
                internalOutput.setReadable(true, false);
                this.publicOutput = true;
              }
            }
            this.outputUri = Uri.fromFile(this.outputFile);
          } else {
            internalOutput.delete();
          }
        }

        Log.e("time", "concatTime=" + (System.nanoTime() - concatStartTime) / 1000000L);
        // Part videos and the list are removed once any concat attempt has run, whether it
        // succeeded or not.
        BaseEditorTask.deleteRecursive(this.videosDir);
        listFile.delete();
      }
    }
  }

  /**
   * Logs the free bytes in the output file's folder; any error, including an unset output file,
   * logs "info not available" instead.
   */
  public void logAvailableSpace() {
    String availableSpace = "info not available";
    try {
      File parentDirectory = this.outputFile.getParentFile();
      StatFs statFs = new StatFs(parentDirectory.getPath());
      long bytesAvailable = statFs.getAvailableBytes();
      availableSpace = String.valueOf(bytesAvailable);
    } catch (Throwable throwable) {
    }
    String debugKey = prefixed("spaceAvailableForOutput");
    this.debugLogger.addInfo(debugKey, availableSpace);
  }

  /**
   * Temp path for the extracted source audio; the temp folder is wiped at the start and end of
   * doInBackground.
   */
  public File audioFile() {
    Context context = this.chooser;
    File result = new File(StorageUtils.getTempDir(context), "audio.wav");
    return result;
  }

  /**
   * The music is extracted up to the length of the selected part, in seconds.
   */
  public float musicLength() {
    float result = this.selectedDuration;
    return result;
  }

  /**
   * Estimates bytes from the duration in seconds: 25 × 204800 per second, plus bitrate kbps × 1024
   * / 8 per second, plus 100000 per second, all times 1.15. At the SD default of 2500 kbps, 10 s
   * gives (51200000 + 3200000 + 1000000) × 1.15 = 63710000 bytes.
   */
  public long estimateSize(float videoDuration) {
    int size = 204800;
    return (long) (((long) (25.0F * videoDuration * size)
        + (long) (getBitrate() * videoDuration * 1024.0F / 8.0F)
        + (long) (videoDuration * 100000.0F)) * 1.15F);
  }

  /**
   * Wraps a per-thread listener built with the part's duration; makeVideo passes a new one to each
   * encode.
   */
  public ProgressCallback createProgress(int threadIndex, float selectedPartDuration) {
    ProgressListener listener = new ProgressListener(this, threadIndex, selectedPartDuration);
    ProgressCallback callbackHolder = new ProgressCallback(listener);
    return callbackHolder;
  }

  /**
   * Combines the averaged dump and encode progress, the audio progress and muxProgress with their
   * weights, and publishes it in thousandths. The reserve term is multiplied by 0 and adds
   * nothing.
   */
  public void updateProgress() {
    int total = 1000;
    // With the default weights (0.323 dump, 0.532 make, 0.095 audio), a finished dump, half-done
    // encodes and finished audio give 0.323 + 0.266 + 0.095 = 0.684, published as 684 of 1000.
    float adjustedMakeProgress = (averageOf(this.dumpProgressMap, this.threadCount) * this.dumpWeight) + (averageOf(this.makeProgressMap, this.threadCount) * this.makeWeight) + (this.reserveWeight * 0.0F) + (this.audioWeight * this.audioProgress) + (this.muxProgress * this.progressScale);

    this.progress = adjustedMakeProgress;
    this.publishProgress(new Integer[]{Integer.valueOf((int) (adjustedMakeProgress * total)), Integer.valueOf(total)});
  }

  /**
   * The weights are in the fixed ratio 0.51 : 0.84 : 0.15 of the 0.95 left after progressScale.
   * The duration cancels out, so any positive value gives dump 0.34 × 0.95 = 0.323, make 0.56 ×
   * 0.95 = 0.532 and audio 0.1 × 0.95 = 0.095; a duration of zero makes every weight NaN.
   */
  public void computeWeights(float selectedDuration) {
    float dumpPreferedProgress = selectedDuration * 0.51F;
    float makePreferedProgress = selectedDuration * 0.84000003F;
    float reserveProgress = 0.0F;
    float audioProgress = selectedDuration * 0.15F;

    float sumProgress = reserveProgress + dumpPreferedProgress;
    sumProgress += makePreferedProgress;
    sumProgress += audioProgress;

    // The remaining share of the progress bar is left for concatenation.
    float remainingProgressScale = 1.0F - this.progressScale;
    // Each share is its part of the sum 1.5 × selectedDuration, scaled to the remaining range.
    this.dumpWeight = (dumpPreferedProgress / sumProgress) * remainingProgressScale;
    this.makeWeight = (makePreferedProgress / sumProgress) * remainingProgressScale;
    this.reserveWeight = (reserveProgress / sumProgress) * remainingProgressScale;
    this.audioWeight = (audioProgress / sumProgress) * remainingProgressScale;
  }

  /**
   * Builds the ffmpeg command that joins the listed part videos without re-encoding the video.
   * Audio, when given, is encoded to AAC at 160k, and the rotation is written as metadata.
   * -shortest is added only when prepared music exists, so looped music stops with the video.
   */
  public FFmpegResult concatCommand(File listFile, File audioFile, File outputFile, int rotation) {
    // -shortest depends on preparedMusic, not on the audio file passed in; source audio alone does
    // not add it.
    boolean muxWithAudio = this.preparedMusic != null;
    boolean mixedAudioResult = audioFile != null;
    String outputFilePath = outputFile.getAbsolutePath();

    LinkedList<String> cmd = new LinkedList<String>();
    cmd.add(FfmpegManager.getFfmpegFile(this.chooser).getAbsolutePath());
    // -y overwrites an output left from an earlier attempt.
    cmd.add("-y");

    String extraArgs = "0";

    // -safe 0 lets the concat list hold absolute paths.
    cmd.add("-safe");
    cmd.add(extraArgs);
    cmd.add("-f");
    cmd.add("concat");

    // An input option, so it must come before -i; the angle is stored the other way round, so a
    // rotation of 90 becomes 270.
    if (FfmpegManager.checkRotationSupport(this.chooser) && (rotation != 0)) {
      cmd.add("-display_rotation:v:0");
      cmd.add(String.valueOf(360 - rotation));
    }

    cmd.add("-i");
    cmd.add(listFile.getAbsolutePath());

    // -strict -2 allows ffmpeg's built-in AAC encoder.
    if (mixedAudioResult) {
      cmd.add("-i");
      cmd.add(audioFile.getAbsolutePath());
      String lowerCaseSource = "-2";
      cmd.add("-strict");
      cmd.add(lowerCaseSource);
      String audioCodec = "aac";
      cmd.add("-c:a");
      cmd.add(audioCodec);
      String audioBitrate = "160k";
      cmd.add("-b:a");
      cmd.add(audioBitrate);
    }

    // The video stream is copied, so every part video must share the same codec settings.
    cmd.add("-c:v");
    extraArgs = "copy";
    cmd.add(extraArgs);

    if (rotation != 0) {
      cmd.add("-metadata:s:v:0");
      Locale locale = Locale.US;
      cmd.add("rotate=" + rotation);
    }

    // Ends the output with the shorter stream.
    if (muxWithAudio) {
      cmd.add("-shortest");
    }

    cmd.add(outputFilePath);
    FFmpegResult result = FfmpegManager.runCommand(this.chooser, cmd, null, 0L);
    return result;
  }

  /**
   * Extracts audioDuration seconds of audio, starting at audioStartTime seconds, at the configured
   * sample rate; progress goes to an ExtractProgressCallback built with the duration.
   */
  public FFmpegResult extractAudioTrack(String videoFilePath, float audioStartTime, float audioDuration, File outputFile) {
    final BaseEditorTask editorTask = this;
    float duration = audioDuration;
    String outputFilePath = outputFile.getAbsolutePath();
    int frequency = editorTask.getAudioFrequency();
    ExtractProgressCallback callback = new ExtractProgressCallback(editorTask, duration);
    ProgressCallback callbackHolder = new ProgressCallback(callback);
    FFmpegResult result = FfmpegManager.extractAudio(editorTask.chooser, videoFilePath, audioStartTime, audioDuration, outputFilePath, frequency, callbackHolder);
    return result;
  }

  /**
   * Runs the job on the background thread. It starts a ProcessingHandler on the main looper and a
   * HangWatchdog thread, wipes the temp folder, creates the videos folder and the output names,
   * then checks for ffmpeg, fits the size, sets the weights, runs transform and prepareOutput. Any
   * throwable becomes resultCode 5, and the handler is reset on every path. After an install
   * failure it returns early, leaving ended false.
   */
  @Override
  public final Object doInBackground(Object[] params) {
    Integer total = 1000;
    log("doInBackground started");
    long startTime = System.nanoTime();
    FrameChooser context = this.chooser;
    Context applicationContext = context.getApplicationContext();
    // The handler is given this process's pid, found by package name, and the application context.
    int pid = findOwnPid(context);
    ProcessingHandler processingHandler = new ProcessingHandler(Looper.getMainLooper());
    processingHandler.context = applicationContext;
    processingHandler.pid = pid;
    this.handler = processingHandler;
    processingHandler.reset();
    processingHandler.sendEmptyMessage(0);
    double hangSeconds = PrefsHelper.getDoubleConfig(context, "processing_hang_seconds", 30.0);
    // The watchdog gets this task and the configured hang time in seconds, 30 by default.
    new Thread(new HangWatchdog(this, hangSeconds)).start();
    // Removes leftovers of an earlier run before anything new is written.
    deleteRecursive(StorageUtils.getTempDir(context));
    File videos = new File(StorageUtils.getTempDir(context), "videos");
    deleteRecursive(videos);
    videos.mkdirs();
    this.videosDir = videos;
    createOutputFiles();

    boolean installFailed = false;
    try {
      logAvailableSpace();
      // Clamping keeps 0 <= start <= end <= 1: start 2000, end 8000 and duration 10000 give 0.2
      // and 0.8, which is 6 s of a 10 s movie.
      float startPerc = Math.max(0.0F, Math.min(1.0F, (float) this.startTimeMs / this.durationMs));
      float endPerc = Math.max(startPerc, Math.min(1.0F, (float) this.endTimeMs / this.durationMs));
      this.debugLogger.addValue(startPerc, prefixed("startPerc"));
      this.debugLogger.addValue(endPerc, prefixed("endPerc"));
      float movieDuration = this.durationMs / 1000.0F;
      this.debugLogger.addValue(movieDuration, prefixed("movieDuration"));
      float selectedPartDuration = (endPerc - startPerc) * movieDuration;
      this.selectedDuration = selectedPartDuration;
      this.debugLogger.addValue(this.selectedDuration, prefixed("selectedPartDuration"));
      // Creates the shared installer instance once, under the class lock, so parallel tasks cannot
      // create two.
      synchronized (FFmpegInstaller.class) {
        if (FFmpegInstaller.instance == null) {
          FFmpegInstaller.instance = new FFmpegInstaller();
        }
      }
      ResultCode installStatus;
      if (FfmpegManager.isFfmpegAvailable(context)) {
        installStatus = ResultCode.SUCCESS;
      } else {
        installStatus = ResultCode.INSTALL_ERROR;
      }
      this.debugLogger.addValue(installStatus, prefixed("installInfo"));
      if (installStatus != ResultCode.SUCCESS) {
        Log.e("install", "" + installStatus);
        this.resultCode = 3;
        // A non-empty binary means installation went wrong; a missing or empty one, whose length
        // is 0, means ffmpeg is not available.
        if (FfmpegManager.getFfmpegFile(context).length() != 0L) {
          recordFailure(new EditorTask.FFmpegInstallException("FFmpeg installation failed"));
        } else {
          recordFailure(new EditorTask.FFmpegNotAvailableException("FFmpeg not found"));
        }
        installFailed = true;
      } else {
        Point sourceSize = this.sourceSize;
        Point maxSize;
        if (this.hd) {
          Long width = PrefsHelper.getLongConfig(context, "processing_hd_width", null);
          Long height = PrefsHelper.getLongConfig(context, "processing_hd_height", null);
          // Configured sizes are used only when both sides are positive; otherwise the defaults of
          // 1280x720 for HD and 960x540 for SD apply.
          if (width != null && width > 0L && height != null && height > 0L) {
            maxSize = new Point(width.intValue(), height.intValue());
          } else {
            maxSize = new Point(1280, 720);
          }
        } else {
          Long width = PrefsHelper.getLongConfig(context, "processing_sd_width", null);
          Long height = PrefsHelper.getLongConfig(context, "processing_sd_height", null);
          if (width != null && width > 0L && height != null && height > 0L) {
            maxSize = new Point(width.intValue(), height.intValue());
          } else {
            maxSize = new Point(960, 540);
          }
        }
        // Output size is fitted before the weights and transform use it.
        this.outputSize = fitSize(sourceSize, maxSize);
        this.debugLogger.addInfo(prefixed("sourceResolution"), "width=" + sourceSize.x + ", height=" + sourceSize.y + ", rotation=" + this.rotation);
        this.debugLogger.addInfo(prefixed("outputResolution"), "width=" + this.outputSize.x + ", height=" + this.outputSize.y);
        this.debugLogger.addValue(null, prefixed("getConvertedExtraMovie"));
        // The weights must be set before transform, whose audio step already calls updateProgress.
        computeWeights(selectedPartDuration);
        transform(movieDuration, startPerc, endPerc, selectedPartDuration, this.outputSize, this.rotation);
        prepareOutput(this.resultCode);
        publishProgress(new Integer[]{total, total});
      }
    } catch (Throwable throwable) {
      // If recording the failure itself throws, the handler is reset before rethrowing, so it is
      // not left running.
      try {
        this.debugLogger.addInfo(prefixed("doInBackgroundThrowable"), stackTraceOf(throwable));
        this.resultCode = 5;
        Log.e("EditorTask", "Exception caught in method doInBackground", throwable);
        recordFailure(throwable);
      } catch (Throwable inner) {
        this.handler.reset();
        throw inner;
      }
    }
    // Reset on the normal path and after a caught throwable.
    this.handler.reset();
    // After an install failure the temp folder is kept and ended stays false.
    if (installFailed) {
      return null;
    }
    Log.i("EditorTask", "processing time=" + (System.nanoTime() - startTime) / 1000000L + " ms");
    deleteRecursive(StorageUtils.getTempDir(context));
    log("doInBackground ended");
    this.ended = true;
    return null;
  }

  @Override
  public void onPostExecute(Object result) {
    finishTask((Void) result);
  }

  /**
   * Scales the published thousandths to the bar's maximum: 684 of 1000 with a maximum of 100 gives
   * 68.
   */
  @Override
  public final void onProgressUpdate(Object[] values)
  {
    Integer[] progressValues = (Integer[]) values;
    if (this.progressBar != null)
    {
      int i = progressValues[0].intValue();
      int j = progressValues[1].intValue();
      // Float division, so the fraction is not truncated to zero before scaling.
      float progressVal = (float) i / j * this.progressBar.getMax();
      int k = (int)progressVal;
      this.progressBar.setProgress(k);
    }
  }

  /**
   * Extracts up to musicLength seconds of the music into extractedMusic.wav; both calls from
   * prepareMusic write to this same path. The progress callback keeps musicPartLength at the time
   * reached, so afterwards it holds the extracted length. On failure it reports the exit code and
   * returns null.
   */
  public final File extractMusic(File musicFile, float musicLength, String logName) {
    File extractedMusic = new File(StorageUtils.getTempDir(this.chooser), "extractedMusic.wav");
    String sourcePath = musicFile.getAbsolutePath();
    String outputPath = extractedMusic.getAbsolutePath();
    int frequency = getAudioFrequency();
    // Runs during extraction; each update overwrites the previous length.
    ProgressCallback.Listener callback = new ProgressCallback.Listener() {
      @Override
      public void onProgress(float timeMillis) {
        // The time ffmpeg has reached is the length of the music extracted so far.
        musicPartLength = timeMillis / 1000.0F;
      }
    };
    ProgressCallback callbackHolder = new ProgressCallback(callback);
    FFmpegResult result = FfmpegManager.extractAudio(this.chooser, sourcePath, 0.0F, musicLength, outputPath, frequency, callbackHolder);
    Log.i(logName, "extractMusicResult=" + result.result + ", time=" + result.runningTime * 1000.0F);
    this.debugLogger.addValue(result, prefixed(logName));
    if (result.result == ResultCode.SUCCESS) {
      return extractedMusic;
    }
    Log.e(logName, "extractMusicError, log=" + result.name);
    FailureReporter.report(result.exitCode, "Music extraction failed with exitCode=");
    return null;
  }

  /**
   * Names the output video and its thumbnail from one timestamp, so the two share a stem; it runs
   * at the start and again before the single-thread rerun.
   */
  public void createOutputFiles() {
    String timestamp = timestamp();
    Context context = this.chooser;
    File outputDirectory = StorageUtils.getOutputDir(context);
    String fileName = "video_" + timestamp + "." + "mp4";
    this.outputFile = new File(outputDirectory, fileName);
    File thumbsDirectory = StorageUtils.getThumbsDir(context);
    String thumbFileName = "video_" + timestamp + ".jpg";
    this.thumbFile = new File(thumbsDirectory, thumbFileName);
  }

  /**
   * Runs the concat command, marks the stage and logs the result under logName.
   */
  public final FFmpegResult concatParts(File listFile, File audioFile, File outputFile, int rotation, String logName, boolean reportFailure) {
    this.currentStage = "concat";
    FFmpegResult concatResult = this.concatCommand(listFile, audioFile, outputFile, rotation);
    Log.i(logName, "concatResult=" + concatResult.result);
    this.debugLogger.addValue(concatResult, prefixed(logName));
    // A failure is logged in every case; it changes the run's outcome only when reportFailure is
    // true.
    if (concatResult.result != ResultCode.SUCCESS) {
      String logText = concatResult.name;
      Log.e(logName, "concat error, log=" + logText);
      // With reportFailure a failed concat counts as a task failure: it sets resultCode 3, checks
      // for no-space output and records a ConcatException.
      if (reportFailure) {
        resultCode = 3;
        checkNoSpace(logText);
        recordFailure(new EditorTask.ConcatException("ExitCode=" + concatResult.exitCode));
      }
    }
    return concatResult;
  }

  /**
   * Hook that returns the extracted source audio unchanged.
   */
  public File extractSource(File file) {
    return file;
  }

  /**
   * Sample rate in Hz from config when it is positive, otherwise 22050 for HD and 16000 for SD.
   */
  public final int getAudioFrequency() {
    int result;
    if (this.hd) {
      Context context = this.chooser;
      Long audioFrequency = PrefsHelper.getLongConfig(context, "processing_hd_audio_frequency", null);
      long longValue;

      if ((audioFrequency != null) && (audioFrequency.longValue() > 0L)) {
        longValue = audioFrequency.longValue();
        result = (int) longValue;
      } else {
        result = 22050;
      }
    } else {

      Context context = this.chooser;
      Long audioFrequency = PrefsHelper.getLongConfig(context, "processing_sd_audio_frequency", null);
      long longValue;

      if ((audioFrequency != null) && (audioFrequency.longValue() > 0L)) {
        longValue = audioFrequency.longValue();
        result = (int) longValue;
      } else {
        result = 16000;
      }
    }

    return result;
  }

  /**
   * Video bitrate in kbps from config when it is positive, otherwise 4000 for HD and 2500 for SD;
   * it is used for encoding and by estimateSize.
   */
  public final int getBitrate() {
    int result;
    if (this.hd) {
      Context context = this.chooser;
      Long bitrateKbps = PrefsHelper.getLongConfig(context, "processing_hd_bitrate_kbps", null);
      long longValue;
      if ((bitrateKbps != null) && (bitrateKbps.longValue() > 0L)) {
        longValue = bitrateKbps.longValue();
        result = (int) longValue;
      } else {
        result = 4000;
      }
    } else {
      Context context = this.chooser;
      Long bitrateKbps = PrefsHelper.getLongConfig(context, "processing_sd_bitrate_kbps", null);
      long longValue;
      if ((bitrateKbps != null) && (bitrateKbps.longValue() > 0L)) {
        longValue = bitrateKbps.longValue();
        result = (int) longValue;
      } else {
        result = 2500;
      }
    }
    return result;
  }

  /**
   * Logs an app event named "category_action".
   */
  public final void reportEvent(String category, String action) {
    String eventName = category + "_" + action;
    ReverseApp2 app = (ReverseApp2) this.chooser.getApplication();
    app.logEvent(null, eventName);
  }

  /**
   * Reports each name in after that is not in previous. Names are cleaned first: "h264 (hw)"
   * becomes "h264_(hw)" and then "h264_hw", giving the event decoder_h264_hw.
   */
  public final void reportNewItems(String prefix, Set<String> previous, Set<String> after) {
    HashSet<String> delta = new HashSet<String>(after);
    delta.removeAll(previous);

    for (String entry : delta) {
      // Whitespace runs become underscores first, then every character other than a letter, digit
      // or underscore is dropped.
      String cleaned = entry.replaceAll("\\s+", "_").replaceAll("[^A-Za-z0-9_]", "");
      this.reportEvent(prefix, cleaned);
    }
  }

  /**
   * After the single-thread fallback, keys get the singleThread_ prefix, so rerun entries do not
   * overwrite the first run's entries.
   */
  public final String prefixed(String key) {
    String prefix = this.singleThread ? "singleThread_" : "";
    return prefix.concat(key);
  }
}
