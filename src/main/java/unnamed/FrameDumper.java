/*
 * Extracts video frames to JPEG files in batches by running ffmpeg. The constructor settles the
 * duration, checks the frames directory and empties it. Each dumpNextBatch call then clears that
 * directory, picks a batch length, runs ffmpeg from dumpedDuration for that length, checks the
 * last frame and advances dumpedDuration. Calls must be sequential: every batch deletes the
 * previous batch's frames, and the batch position is kept in shared fields. A failed run with
 * hardware acceleration is retried once without it, and acceleration then stays off.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.StatFs;
import android.util.Log;

import com.mobile.bizo.videolibrary.BatchFrameDumper;
import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;

public final class FrameDumper {
    /**
     * Video file passed to ffmpeg as the -i input.
     */
    public final File sourceFile;
    /**
     * Receives the frame%d.jpg output. Its whole contents are deleted before each batch, and the
     * frame count is taken from its file count, so nothing else should live there.
     */
    public final File framesDir;

    public final Context context;
    /**
     * Video length in seconds: either the positive value passed in, or the metadata duration.
     */
    public final float duration;
    /**
     * When true, ffmpeg is run with -noautorotate, as decided by
     * FfmpegManager.checkAutorotateSupport.
     */
    public final boolean noAutoRotate;

    /**
     * Adds -hwaccel mediacodec when true. Cleared for good after one failed accelerated run.
     */
    public boolean hwAccelEnabled = true;
    public FirstFrameListener callback;

    public boolean finished = false;
    public boolean started = false;
    public float partDuration;

    /**
     * Seconds of video per batch. Starts at 3, can be resized to fit free space, and is always
     * capped by the time remaining.
     */
    public float batchDuration = 3.0f;
    public float totalDuration;
    /**
     * Seconds already dumped. This is also the -ss start of the next batch.
     */
    public float dumpedDuration = 0.0f;

    public float frameStartTime = 0.0f;

    public float timeOffset;

    /**
     * If width and height are both -1, no scale filter is added. Any other pair is passed as
     * scale=width:height.
     */
    public int scaleWidth = -1;
    public int scaleHeight = -1;

    public FrameDumper(FrameChooser frameChooser, File videoFile, File framesDir, float duration, boolean hwAccel) {
        this.context = frameChooser;

        sourceFile = videoFile;

        // A zero, negative or NaN duration triggers a metadata read. METADATA_KEY_DURATION is in
        // milliseconds, so 12500 becomes 12.5 seconds. A missing or non-numeric value makes
        // parseInt throw.
        float timeSeconds = duration;
        if (!(duration > 0.0f)) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
                timeSeconds = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0f;
            } finally {
                try {
                    // Runs even when the read throws, so the retriever is always released.
                    mediaMetadataRetriever.release();
                } catch (IOException unused) {
                }
            }
        }

        this.duration = timeSeconds;

        noAutoRotate = FfmpegManager.checkAutorotateSupport(frameChooser);

        hwAccelEnabled = hwAccel;

        // The directory must already exist. If failWith returns, throw null raises a
        // NullPointerException, so construction fails either way.
        if (!framesDir.exists() || !framesDir.isDirectory()) {
            MiscUtils.failWith("FramesDir does not exist or is not a directory");
            throw null;
        }

        this.framesDir = framesDir;
        // Starts from an empty directory so that leftover files are not counted as frames.
        clearFrames();
    }

    /**
     * Deletes each entry directly inside framesDir and ignores delete results. A null directory or
     * a failed listing leaves nothing to do, and non-empty subdirectories survive because
     * File.delete fails on them.
     */
    public final void clearFrames() {
        File[] listFiles;
        File file = framesDir;
        if (file != null) {
            listFiles = file.listFiles();
        } else {
            listFiles = null;
        }

        if (listFiles != null) {
            for (File frameFile : listFiles) {
                frameFile.delete();
            }
        }
    }

    /**
     * Dumps the next slice of video. Returns a FrameSequence with the frame pattern, the frame
     * count and the ffmpeg result, or null when no time remains or no frames were written.
     * fitToFreeSpace first sizes the batch to the free storage.
     */
    public final FrameSequence dumpNextBatch(boolean fitToFreeSpace) throws BatchFrameDumper.FFmpegException {
        clearFrames();
        File file = framesDir;
        if (fitToFreeSpace) {
            // Fallback of 52428800 bytes when StatFs fails. That gives 52428800 / 204800 = 256
            // frames, divided by 25 = 10.24, truncated to a 10-second batch.
            long availableBytes = 52428800L;
            try {
                String path = file.getPath();
                availableBytes = new StatFs(path).getAvailableBytes();
            } catch (RuntimeException unused) {
            }
            // Seconds of 25 fps frames that fit at about 200 KiB per frame, at least 3.
            float max = Math.max(3.0f, (long) (availableBytes / 204800L / 25.0f));
            // The free-space size never exceeds the whole video length.
            this.batchDuration = Math.min(duration, max);
        }
        // Never dumps past the remaining time. For example, totalDuration 20, dumpedDuration 18
        // and batchDuration 10 leave a 2-second batch.
        this.batchDuration = Math.min(batchDuration, this.totalDuration - this.dumpedDuration);
        // Zero, negative or NaN remaining time ends the sequence with null.
        if (!(this.batchDuration > 0.0f)) {
            return null;
        }
        Log.i("BatchFrameDumper", "batchDuration=" + this.batchDuration);
        FFmpegResult runFfmpegCommand = null;
        // At most two runs. The second run happens only when the first failed with acceleration
        // on.
        for (int attempt = 0; attempt < 2; attempt++) {
            float savedStartTime = this.frameStartTime;
            String sourcePath = sourceFile.getAbsolutePath();
            float startSeconds = this.dumpedDuration;
            float lengthSeconds = this.batchDuration;
            int width = this.scaleWidth;
            int height = this.scaleHeight;
            boolean hwAccel = this.hwAccelEnabled;
            ListenerHub progressHub = new ListenerHub(this, 9);
            int initMarker = FfmpegManager.ZERO;
            ProgressCallback outputListener = new ProgressCallback(progressHub);
            LinkedList<String> args = new LinkedList<>();
            args.add(FfmpegManager.getFfmpegFile(context).getAbsolutePath());
            args.add("-y");
            if (noAutoRotate) {
                args.add("-noautorotate");
            }
            args.add("-threads");
            args.add("1");
            // A decoder from findAv1Decoder is forced with -c:v and replaces -hwaccel, so the two
            // options are never added together.
            String decoder = FfmpegManager.findAv1Decoder(sourcePath);
            if (decoder != null) {
                args.add("-c:v");
                args.add(decoder);
            } else if (hwAccel) {
                args.add("-hwaccel");
                args.add("mediacodec");
            }
            // -ss placed before -i seeks the input to startSeconds, and -t limits the output to
            // lengthSeconds.
            args.add("-ss");
            args.add(FfmpegManager.formatFloat(startSeconds));
            args.add("-i");
            args.add(sourcePath);
            args.add("-t");
            args.add(FfmpegManager.formatFloat(lengthSeconds));
            // Output runs at 25 fps with JPEG quality 4, which matches the 25 frames per second
            // assumed by the free-space estimate.
            args.add("-r");
            args.add(FfmpegManager.formatFloat(25.0f));
            args.add("-q:v");
            args.add("4");
            // A bilinear scale filter is added only when at least one scale dimension was set.
            if (width != -1 || height != -1) {
                args.add("-vf");
                Locale locale = Locale.US;
                args.add("scale=" + width + ":" + height);
                args.add("-sws_flags");
                args.add("bilinear");
            }
            // ffmpeg numbers image output from 1 by default, so a batch of n frames ends at
            // frame<n>.jpg.
            args.add(new File(file, "frame%d.jpg").getAbsolutePath());
            runFfmpegCommand = FfmpegManager.runCommand(context, args, outputListener, 0L);

            // Stops on success, or when acceleration was already off and a retry would repeat the
            // same command.
            if (runFfmpegCommand.result == ResultCode.SUCCESS || !this.hwAccelEnabled) {
                break;
            }
            Log.w("BatchFrameDumper", "retrying dumpNextBatch without hwaccel");
            // Turning acceleration off here also affects every later batch.
            this.hwAccelEnabled = false;
            this.frameStartTime = savedStartTime;
        }
        ResultCode resultCode = runFfmpegCommand.result;
        if (resultCode == ResultCode.SUCCESS) {
            // A successful run that left the directory empty produced no frames, so null is
            // returned.
            String[] list = file.list();
            int length = list != null ? list.length : 0;
            if (length == 0) {
                return null;
            }
            // Decodes the highest-numbered frame to check that the batch was written completely;
            // with 75 files it opens frame75.jpg. The bitmap is only a probe and is recycled at
            // once.
            String[] list2 = file.list();
            int length2 = list2 != null ? list2.length : 0;
            Locale locale = Locale.US;
            String format = "frame" + length2 + ".jpg";
            Bitmap decodeFile = BitmapFactory.decodeFile(new File(file, format).getAbsolutePath());
            if (decodeFile != null) {
                decodeFile.recycle();
                // Only a verified batch moves the start point of the next one.
                this.dumpedDuration += this.batchDuration;
                return new FrameSequence(new File(file, "frame%d.jpg").getAbsolutePath(), length, runFfmpegCommand);
            } else if (!(this.batchDuration > 3.0f)) {
                throw new BatchFrameDumper.NotEnoughSpaceException(runFfmpegCommand);
            } else {
                this.batchDuration = 3.0f;
                return dumpNextBatch(false);
            }
        } else if (resultCode == ResultCode.INSTALL_ERROR) {
            throw new BatchFrameDumper.NotEnoughSpaceException(runFfmpegCommand);
        } else {
            throw new BatchFrameDumper.FFmpegException(runFfmpegCommand);
        }
    }
}
