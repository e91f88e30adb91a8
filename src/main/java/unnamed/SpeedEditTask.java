/*
 * Runs a speed edit on a background thread: each segment of the plan is rendered by FFmpeg into
 * its own part file, an audio track is optionally built to the measured part lengths and mixed
 * with music, and the parts are joined with that track and copied to the gallery. The volatile
 * settings are read while runEdit runs, so they must be set before the task executes. Progress
 * runs from 0 to 0.7 over the segments, up to 0.9 over the audio and from 0.7 to 1 during the
 * join, and the listener gets the outcome on the UI thread. One cache work directory holds all
 * temporary files; it is cleared before the run, after it and on cancellation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.mobile.bizo.reverse.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;

/**
 * Renders the segments of a {@link SpeedEditPlan} with FFmpeg, joins them
 * (optionally with re-timed audio) and exports the result to the gallery.
 */
public class SpeedEditTask extends AsyncTask<Void, Float, Uri>
{
    private static final String TAG = "SpeedEditTask";

    /**
     * Application context from the constructor; it is also cast to ReverseApp2 to log the audio
     * fallback event.
     */
    public final Context context;

    public final String sourcePath;

    public final SpeedEditPlan plan;

    /**
     * Multiplies every segment's start and end to get source seconds, and divides the file's bit
     * count in the bitrate estimate.
     */
    public final float speed;

    /**
     * When false, processAudio is skipped and audioFile stays null unless music is added.
     */
    public final boolean withAudio;

    /**
     * Read once in runEdit; a watermark is only drawn when the source width can be read and the
     * PNG is written.
     */
    public volatile boolean useWatermark;

    /** ffmpeg filters for every frame (colour filter, rotation, flips, crop); null for none. */
    public volatile String videoFilter;

    /** kbit/s of the rendered video; 0 leaves it to the source size. */
    public volatile int videoBitrate;

    /** Music laid under the video, mixed with its sound when that is kept; null for none. */
    public volatile File musicFile;

    /**
     * Set by exportToGallery only when the thumbnail was saved, then handed to onEditFinished.
     */
    public volatile String thumbnailPath;

    /**
     * Read on the UI thread by the progress and result callbacks; when null, they drop their
     * updates.
     */
    public volatile SpeedEditListener listener;

    public SpeedEditTask(
            Context context,
            String sourcePath,
            SpeedEditPlan plan,
            float speed,
            boolean withAudio)
    {
        this.context = context.getApplicationContext();
        this.sourcePath = sourcePath;
        this.plan = plan;
        this.speed = speed;
        this.withAudio = withAudio;
    }

    @Override
    public Uri doInBackground(Void... params)
    {
        // The whole edit runs here; a null result means failure or cancellation.
        return runEdit();
    }

    public Uri runEdit()
    {
        File workDir = getWorkDir();
        try
        {
            // Clears leftovers of an earlier run so no stale part or list file is picked up by the
            // join.
            BaseEditorTask.deleteRecursive(workDir);
            workDir.mkdirs();

            int count = plan.segments.size();

            // Per segment: start and length in the source, and its share
            // of the total output duration.
            float[] segmentStarts = new float[count];
            float[] segmentDurations = new float[count];
            float[] weights = new float[count];
            float totalWeight = 0f;
            for (int j = 0; j < count; j++)
            {
                // Plan times are scaled by speed into source seconds. Example: start 2, end 5 and
                // speed 1.5 give start 3 and duration 4.5.
                segmentStarts[j] = plan.getSegment(j).start * speed;
                segmentDurations[j] = (plan.getSegmentEnd(j) - plan.getSegment(j).start) * speed;

                // The weight is the segment's output length, source length over its own speed: 4.5
                // s at speed 0.5 gives 9 s.
                weights[j] = segmentDurations[j] / plan.getSegment(j).speed;
                totalWeight += weights[j];
            }

            for (int j = 0; j < count; j++)
            {
                // Normalised so the weights add up to 1, while totalWeight keeps the summed output
                // seconds for the join's progress. Example: 9 and 3 become 0.75 and 0.25.
                weights[j] = weights[j] / totalWeight;
            }

            // The chosen bitrate, else from the source file size and the
            // speed value, clamped to 2500..6000; 4000 when either is missing.
            int bitrate;
            long sourceSize = new File(sourcePath).length();
            if (videoBitrate > 0)
            {
                bitrate = videoBitrate;
            }
            else if (sourceSize > 0 && speed > 0)
            {
                // Example: a 2,000,000-byte file with speed 10 gives 16000000 / 10 / 1000 = 1600,
                // raised to 2500; a 10,000,000-byte file gives 8000, lowered to 6000.
                bitrate = (int) Math.max(2500L,
                        Math.min(6000L,
                                (long) (sourceSize * 8 / speed / 1000f)));
            }
            else
            {
                bitrate = 4000;
            }

            File watermarkFile = null;
            if (useWatermark)
            {
                MediaMetadataRetriever retriever =
                        new MediaMetadataRetriever();
                try
                {
                    retriever.setDataSource(sourcePath);
                    String widthString = retriever.extractMetadata(
                            MediaMetadataRetriever
                                    .METADATA_KEY_VIDEO_WIDTH);
                    // A missing or non-numeric width becomes 0, which makes prepareWatermark
                    // return null.
                    int videoWidth = 0;
                    if (widthString != null)
                    {
                        try
                        {
                            videoWidth = Integer.parseInt(widthString);
                        }
                        catch (NumberFormatException e)
                        {
                            videoWidth = 0;
                        }
                    }
                    watermarkFile = prepareWatermark(workDir, videoWidth);
                }
                catch (Throwable throwable)
                {
                    // Any failure here only drops the watermark; the edit goes on.
                    Log.w(TAG, "watermark preparation failed, "
                            + "rendering without it", throwable);
                }
                finally
                {
                    try
                    {
                        // Released in finally so the retriever is freed on success and failure
                        // alike.
                        retriever.release();
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
            // Stays null when no watermark PNG exists, so createSpeedVideo gets no overlay path.
            String watermarkPath = watermarkFile != null
                    ? watermarkFile.getAbsolutePath() : null;

            // actualDurations collects measured part lengths for the audio tempo and the music
            // length; progressBase is the summed weight of finished segments.
            float[] actualDurations = new float[count];
            float progressBase = 0f;

            for (int j = 0; j < count; j++)
            {
                // Checked before each segment; returning here still runs the finally cleanup.
                if (isCancelled())
                {
                    return null;
                }

                float curve = plan.getSegment(j).speed;
                // The part_j.mp4 name must match the names writeConcatList writes.
                File partFile = new File(workDir,
                        String.format(Locale.US, "part_" + j + ".mp4"));

                // Frame interpolation is used for slowed-down segments
                // of up to 60 s of output.
                float partOutputDuration =
                        segmentDurations[j] / curve;
                // Example: speed 0.5 on 20 s gives 40 s and smooth rendering; speed 0.25 on 20 s
                // gives 80 s and none.
                boolean smooth = curve < 1f
                        && partOutputDuration <= 60f;

                FFmpegResult partResult = null;
                // At most two attempts; the second only happens after a smooth render failed.
                for (int attempt = 0; attempt < 2; attempt++)
                {
                    // Copied into finals for the lambda, which maps elapsed FFmpeg time into this
                    // segment's slice of 0..0.7. Example: base 0.25, weight 0.75 and 20000 ms of a
                    // 40 s part give 0.7 * (0.25 + 0.375) = 0.4375.
                    final float segmentBase = progressBase;
                    final float segmentWeight = weights[j];
                    partResult = FfmpegManager.createSpeedVideo(
                            context,
                            sourcePath,
                            segmentStarts[j],
                            segmentDurations[j],
                            curve,
                            smooth,
                            bitrate,
                            partFile.getAbsolutePath(),
                            videoFilter,
                            watermarkPath,
                            new ProgressCallback(timeMillis ->
                                    publishProgress(0.7f
                                            * (segmentBase
                                                    + segmentWeight
                                                    * Math.min(1f,
                                                            timeMillis / 1000f
                                                                    / partOutputDuration)))));
                    // Stops on success, or on failure when there is no interpolation left to drop.
                    if (partResult.result == ResultCode.SUCCESS
                            || !smooth)
                    {
                        break;
                    }

                    // Retry once without frame interpolation.
                    Log.w(TAG, "segment " + j
                            + " with minterpolate failed, retrying "
                            + "without");
                    smooth = false;
                }
                if (isCancelled())
                {
                    return null;
                }
                // partResult is set because the loop runs at least once; any failed segment fails
                // the whole edit.
                if (partResult.result != ResultCode.SUCCESS)
                {
                    Log.e(TAG, "segment " + j + " failed, log="
                            + tailOf(partResult.name));
                    return null;
                }

                // Measured output length, used for the audio tempo.
                actualDurations[j] =
                        measureDuration(partFile,
                                partOutputDuration);

                // Moves progress to the end of this segment's slice, even if the callback stopped
                // short of it.
                progressBase += weights[j];
                publishProgress(progressBase * 0.7f);
            }

            File audioFile = null;
            // The audio is built from the measured part lengths, so it runs only after every
            // segment is rendered.
            if (withAudio && !isCancelled())
            {
                audioFile = processAudio(
                        workDir, segmentStarts, segmentDurations,
                        actualDurations);
                // A null track without cancellation means the movie's sound was dropped; the
                // analytics call is guarded so it cannot end the edit.
                if (audioFile == null && !isCancelled())
                {
                    try
                    {
                        ((ReverseApp2) context)
                                .logEvent(null,
                                        "speed_editor_audio_fallback");
                    }
                    catch (Throwable ignored)
                    {
                    }
                }
            }
            if (musicFile != null && !isCancelled())
            {
                // The music is cut to the summed measured part lengths, not the planned ones.
                float videoDuration = 0f;
                for (float partDuration : actualDurations)
                {
                    videoDuration += partDuration;
                }
                // Returns the mixed or music-only track, or the unchanged audioFile, possibly
                // null, when the music fails.
                audioFile = addMusic(workDir, audioFile, videoDuration);
            }
            if (isCancelled())
            {
                return null;
            }

            File partsListFile = new File(workDir, "partsList.txt");
            // Lists the part files 0 to count - 1 in segment order for the join.
            writeConcatList(partsListFile, workDir, count);

            // totalWeight still holds the summed output seconds from before normalisation.
            // Example: 12 s total and 6000 ms elapsed report 0.7 + 0.3 * 0.5 = 0.85.
            final float totalWeightFinal = totalWeight;
            File outputFile = new File(workDir, "merged.mp4");
            // The flag passed is true only when the track came from the movie's own sound with no
            // music added.
            FFmpegResult concatResult = FfmpegManager.concatWithAudio(
                    context,
                    partsListFile,
                    audioFile,
                    audioFile != null && musicFile == null,
                    outputFile.getAbsolutePath(),
                    new ProgressCallback(timeMillis ->
                            publishProgress(
                                    0.7f + 0.3f
                                            * Math.min(1f,
                                                    timeMillis / 1000f
                                                            / totalWeightFinal))));
            if (isCancelled())
            {
                return null;
            }

            // A failed join discards the rendered parts, which the finally block deletes.
            if (concatResult.result != ResultCode.SUCCESS)
            {
                Log.e(TAG, "concat failed, log="
                        + tailOf(concatResult.name));
                return null;
            }

            // Copies the result out before the finally block removes merged.mp4 with the work
            // directory.
            Uri uri = exportToGallery(outputFile);
            publishProgress(1f);
            return uri;
        }
        catch (Throwable throwable)
        {
            // Any exception, including one from the export, becomes a null result and so
            // onEditFailed.
            Log.e(TAG, "speed edit failed", throwable);
            return null;
        }
        finally
        {
            // Runs on every return path, including the early ones taken on cancellation.
            BaseEditorTask.deleteRecursive(getWorkDir());
        }
    }

    public File getWorkDir()
    {
        // Same path on each call, so runEdit, its finally block and onCancelled all clear one
        // directory.
        return new File(context.getCacheDir(), "speedEdit");
    }

    @Override
    public final void onProgressUpdate(Float... progress)
    {
        // Copies the volatile field once so the null check and the call see the same listener.
        SpeedEditListener listener = this.listener;
        if (listener != null && progress != null && progress.length > 0)
        {
            listener.onProgress(progress[0]);
        }
    }

    @Override
    public final void onPostExecute(Uri result)
    {
        SpeedEditListener listener = this.listener;
        if (listener != null)
        {
            // Cancelled runs do not reach here; AsyncTask calls onCancelled instead.
            if (result != null)
            {
                listener.onEditFinished(result, thumbnailPath);
            }
            else
            {
                listener.onEditFailed();
            }
        }
    }

    @Override
    public final void onCancelled(Uri result)
    {
        try
        {
            // Kills each process id saved by FfmpegManager so a running render stops; a failing
            // kill is skipped and the remaining ids are still tried.
            for (Integer pid : (HashSet<Integer>) FfmpegManager.getSavedPids(context))
            {
                try
                {
                    android.os.Process.killProcess(pid);
                }
                catch (Throwable ignored)
                {
                }
            }
            // Cleared after the loop so the same ids are not killed again later.
            FfmpegManager.clearSavedPids(context);
        }
        catch (Throwable ignored)
        {
        }
        // Deletes the work directory, as runEdit's finally block also does.
        BaseEditorTask.deleteRecursive(getWorkDir());
    }

    /**
     * Returns the file's metadata duration in seconds, or fallbackSeconds when it cannot be read.
     */
    public static float measureDuration(
            File file, float fallbackSeconds)
    {
        MediaMetadataRetriever retriever =
                new MediaMetadataRetriever();
        try
        {
            retriever.setDataSource(file.getAbsolutePath());
            String durationString = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A null or non-numeric value throws NumberFormatException and falls back.
            float seconds = Integer.parseInt(durationString)
                    / 1000f;
            // Lengths of 0.05 s or less count as unreadable: "40" ms gives 0.04 and returns the
            // fallback.
            return seconds > 0.05f ? seconds : fallbackSeconds;
        }
        catch (Exception e)
        {
            Log.w(TAG, "measureDuration failed for "
                    + file.getName(), e);
            return fallbackSeconds;
        }
        finally
        {
            try
            {
                retriever.release();
            }
            catch (Exception ignored)
            {
            }
        }
    }

    public final Uri exportToGallery(File sourceFile) throws IOException
    {
        // The same base name is reused for the thumbnail below.
        String outputName = "video_" + BaseEditorTask.timestamp() + ".mp4";
        Uri uri;
        // API 29 and up goes through MediaStore; older versions copy into the output directory and
        // notify the gallery.
        if (Build.VERSION.SDK_INT >= 29)
        {
            uri = SaveVideoTask.copyToMediaStore(
                    context, sourceFile, outputName, "video/mp4");
        }
        else
        {
            File moviesDirectory =
                    StorageUtils.getOutputDir(context);
            File destination = new File(moviesDirectory, outputName);
            StorageUtils.copyFile(sourceFile, destination);
            StorageUtils.notifyGallery(context, destination);
            uri = Uri.fromFile(destination);
        }

        try
        {
            // Swaps the extension: video_X.mp4 becomes video_X.jpg.
            String thumbnailName = outputName.substring(0,
                    outputName.lastIndexOf('.')) + ".jpg";
            File thumbnailFile =
                    new File(StorageUtils.getThumbsDir(context),
                            thumbnailName);
            // A thumbnail failure is only logged; the video Uri is still returned.
            if (BaseEditorTask.saveThumbnail(
                    context, uri, thumbnailFile))
            {
                thumbnailPath = thumbnailFile.getAbsolutePath();
            }
        }
        catch (Throwable throwable)
        {
            Log.w(TAG, "thumb creation failed", throwable);
        }
        return uri;
    }

    /**
     * Scales the watermark drawable to 22% of the video width and writes
     * it as a PNG into the work directory.
     *
     * @param videoWidth display width of the source video, 0 when
     *                   not readable
     * @return the PNG file, or null when it cannot be prepared
     */
    public final File prepareWatermark(File workDir, int videoWidth)
    {
        // An unknown width gives no watermark rather than a guessed size.
        if (videoWidth <= 0)
        {
            return null;
        }
        Bitmap template = null;
        Bitmap scaled = null;
        FileOutputStream output = null;
        try
        {
            template = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.watermark);
            if (template == null)
            {
                return null;
            }

            // Example: width 1080 gives 237 px; width 200 gives 44, raised to 48.
            int targetWidth = Math.max(48,
                    (int) ((float) videoWidth * 0.22f));
            // The height keeps the drawable's aspect ratio with integer division: a 400 by 100
            // template at width 237 gives 59; the minimum is 16.
            int targetHeight = Math.max(16,
                    template.getHeight() * targetWidth
                            / template.getWidth());
            scaled = Bitmap.createScaledBitmap(template,
                    targetWidth, targetHeight, true);

            File watermarkFile = new File(workDir, "watermark.png");
            output = new FileOutputStream(watermarkFile);
            // PNG ignores the quality value; compress returning false yields null.
            if (scaled.compress(Bitmap.CompressFormat.PNG,
                    100, output))
            {
                return watermarkFile;
            }
            return null;
        }
        catch (Throwable throwable)
        {
            Log.w(TAG, "watermark preparation failed, "
                    + "rendering without it", throwable);
            return null;
        }
        finally
        {
            if (output != null)
            {
                try
                {
                    output.close();
                }
                catch (Exception ignored)
                {
                }
            }
            // The scaled copy is recycled once written, as only the file is used afterwards.
            if (scaled != null)
            {
                scaled.recycle();
            }
        }
    }

    /**
     * Renders the audio of each segment at the tempo matching its
     * rendered video length, joins the parts and encodes them to M4A.
     * Any failure leads to a video without sound.
     *
     * @return the audio file for muxing, or null to render without audio
     */
    public final File processAudio(
            File workDir,
            float[] segmentStarts,
            float[] segmentDurations,
            float[] actualDurations)
    {
        try
        {
            int count = plan.segments.size();

            for (int j = 0; j < count; j++)
            {
                if (isCancelled())
                {
                    return null;
                }

                float measuredLength = actualDurations[j];
                // Tempo is source seconds over measured output seconds, so 4.5 s of source in a 9
                // s part plays at 0.5; a measure of 0.01 s or less falls back to the segment
                // speed.
                float tempo = measuredLength > 0.01f
                        ? segmentDurations[j] / measuredLength
                        : plan.getSegment(j).speed;
                // The audio_j.wav name is rebuilt when the list is written, so both must match.
                File audioPart = new File(workDir,
                        String.format(Locale.US, "audio_" + j + ".wav"));
                FFmpegResult result = FfmpegManager.extractAudioSegment(
                        context,
                        sourcePath,
                        segmentStarts[j],
                        segmentDurations[j],
                        tempo,
                        audioPart.getAbsolutePath());
                // One failed segment drops the whole sound track.
                if (result.result != ResultCode.SUCCESS)
                {
                    Log.w(TAG, "audio segment " + j
                            + " failed, continuing without audio"
                            + ", log=" + tailOf(result.name));
                    return null;
                }

                // Fills 0.7 to 0.85; with 2 segments it reports 0.775, then 0.85.
                publishProgress((j + 1) * 0.15f / count + 0.7f);
            }

            File partsListFile = new File(workDir, "audioList.txt");
            BufferedWriter writer = null;
            try
            {
                writer = new BufferedWriter(
                        new FileWriter(partsListFile));
                for (int j = 0; j < count; j++)
                {
                    File audioPart = new File(workDir,
                            String.format(Locale.US, "audio_" + j + ".wav"));
                    // One concat-list line per part, in segment order.
                    writer.write("file '"
                            + audioPart.getAbsolutePath()
                            + "'\n");
                }
                writer.flush();
            }
            finally
            {
                try
                {
                    if (writer != null)
                    {
                        writer.close();
                    }
                }
                catch (Exception ignored)
                {
                }
            }

            File joinedAudio = new File(workDir, "audioFull.wav");
            // Joins the WAV parts listed in audioList.txt into audioFull.wav.
            FFmpegResult joinResult = FfmpegManager.concatFiles(
                    context,
                    joinedAudio.getAbsolutePath(),
                    partsListFile);
            if (joinResult.result != ResultCode.SUCCESS)
            {
                Log.w(TAG, "audio concat failed, continuing "
                        + "without audio, log="
                        + tailOf(joinResult.name));
                return null;
            }

            // Encode the joined WAV track to M4A for muxing.
            File muxAudio = new File(workDir, "audio.m4a");
            FFmpegResult prepResult = FfmpegManager.encodeAudio(
                    context,
                    joinedAudio.getAbsolutePath(),
                    92.0f,
                    muxAudio.getAbsolutePath(),
                    null);
            if (prepResult.result != ResultCode.SUCCESS)
            {
                Log.w(TAG, "audio convert failed, continuing "
                        + "without audio, log="
                        + tailOf(prepResult.name));
                return null;
            }

            // Marks the audio stage done at 0.9.
            publishProgress(0.9f);
            return muxAudio;
        }
        catch (Throwable throwable)
        {
            Log.w(TAG, "audio processing failed, continuing " +
                    "without audio", throwable);
            return null;
        }
    }

    /**
     * Cuts the music to the video's length and mixes it with the movie's
     * sound, or takes it alone when there is none, encoded to M4A. A
     * failure keeps the movie's sound.
     *
     * @return the audio file for muxing, or movieAudio when the music fails
     */
    public final File addMusic(File workDir, File movieAudio, float duration)
    {
        File music = new File(workDir, "music.wav");
        // Takes the music from 0 for the video's length at tempo 1.
        FFmpegResult result = FfmpegManager.extractAudioSegment(
                context,
                musicFile.getAbsolutePath(),
                0f,
                duration,
                1f,
                music.getAbsolutePath());
        // Mixes only when the cut succeeded and the movie has its own track; music then points at
        // mixed.wav.
        if (result.result == ResultCode.SUCCESS && movieAudio != null)
        {
            File mixed = new File(workDir, "mixed.wav");
            result = FfmpegManager.mixAudio(
                    context, movieAudio, music, mixed.getAbsolutePath());
            music = mixed;
        }
        File muxAudio = new File(workDir, "music.m4a");
        // Encoding runs only if every earlier step succeeded, so result carries the first failure
        // to the check below.
        if (result.result == ResultCode.SUCCESS)
        {
            result = FfmpegManager.encodeAudio(
                    context,
                    music.getAbsolutePath(),
                    92.0f,
                    muxAudio.getAbsolutePath(),
                    null);
        }
        if (result.result != ResultCode.SUCCESS)
        {
            Log.w(TAG, "music failed, keeping the movie's sound, log="
                    + tailOf(result.name));
            // movieAudio may be null, in which case the join gets no track.
            return movieAudio;
        }
        return muxAudio;
    }

    /**
     * Writes one line per part file in order; count 0 leaves an empty list. Opening or writing
     * errors propagate, closing errors are ignored.
     */
    public static void writeConcatList(
            File listFile, File directory, int count)
            throws IOException
    {
        BufferedWriter writer = null;
        try
        {
            writer = new BufferedWriter(new FileWriter(listFile));
            for (int j = 0; j < count; j++)
            {
                File part = new File(directory,
                        String.format(Locale.US, "part_" + j + ".mp4"));
                writer.write("file '"
                        + part.getAbsolutePath()
                        + "'\n");
            }
            writer.flush();
        }
        finally
        {
            try
            {
                if (writer != null)
                {
                    writer.close();
                }
            }
            catch (Exception ignored)
            {
            }
        }
    }

    public static String tailOf(String log)
    {
        if (log == null)
        {
            return "";
        }
        // Keeps the last 400 characters for logging: a 1000-character log yields characters 600 to
        // 999, and null yields an empty string.
        return log.length() <= 400
                ? log : log.substring(log.length() - 400);
    }
}
