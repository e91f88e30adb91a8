/*
 * Prepares a picked video for editing on a background thread: it makes sure the ffmpeg binary is
 * in place, copies the video behind a content Uri into outputFile or uses its resolved file path,
 * then reads its dimensions, rotation and duration, first through ffmpeg and then through
 * MediaMetadataRetriever for whatever is still missing. The outcome is stored in result as a
 * FlagBuilder whose flag marks the video usable and whose payload is a VideoData. A TaskListener
 * may attach at any time: attach reports progress and hands over a result that is already ready,
 * while onPostExecute and onCancelled hand it over and drop the listener, editor and result.
 * Before finishing, doInBackground keeps waiting while the elapsed time is below deadline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CopyVideoTask extends AsyncTask<Void, String, Void> implements AttachableTask {
    /**
     * Listener that receives the result; it is null while detached, and a result finished without
     * a listener stays in result until attach.
     */
    public TaskListener callback;
    /**
     * Volatile because it is written on the background thread and read on the main thread in
     * attach, onPostExecute and onCancelled.
     */
    public volatile FlagBuilder result;
    public String title;
    public Uri videoUri;
    public VideoEditor editor;
    public File outputFile;
    /**
     * Minimum run time in milliseconds, reread on every 100 ms step at the end of doInBackground,
     * so raising it while the task waits extends the wait.
     */
    public AtomicLong deadline = new AtomicLong(0L);
    /**
     * Install session states keyed by session id, synchronized since the install wait loop reads
     * it on the background thread.
     */
    public Map<Integer, SplitInstallSessionState> sessionStates = Collections.synchronizedMap(new HashMap<Integer, SplitInstallSessionState>());
    public Exception installError;
    public Integer sessionId;

    @Override
    public final void attach(TaskListener callback) {
        this.callback = callback;
        // Progress 0 is reported on every attach, then a result already computed is delivered at
        // once, so a listener attached after doInBackground stored it still gets it.
        if (callback != null) {
            callback.onTaskProgress(this.title, 0);
            FlagBuilder flagBuilder = this.result;
            if (flagBuilder != null) {
                this.callback.onTaskFinished(flagBuilder);
            }
        }
    }

    /**
     * Copies the bytes behind videoUri into targetFile in 10 KB chunks, reading through the
     * content resolver first and from sourceFile only when the Uri cannot be opened; with no
     * sourceFile that failure becomes an IOException, and both streams are closed in finally with
     * close errors ignored.
     */
    public final void copyVideo(Uri videoUri, File sourceFile, File targetFile) throws IOException {
        byte[] buffer = new byte[10240];
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            try {
                inputStream = this.editor.getContentResolver().openInputStream(videoUri);
            } catch (Exception e) {
                // falls back to the resolved file when the uri can't be opened
                if (sourceFile == null) {
                    throw new IOException("Opening failed when copying video", e);
                }
                inputStream = new FileInputStream(sourceFile);
            }
            outputStream = new FileOutputStream(targetFile);
            while (true) {
                int read = inputStream.read(buffer);
                // A read of zero or -1 ends the copy.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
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

    @Override
    public final Void doInBackground(Void... voids) {
        FfmpegManager.initialized = false;
        FfmpegManager.ensureBinary(this.editor);
        String osArch = System.getProperty("os.arch").toLowerCase(Locale.US);
        Log.i("FFmpegManager", "os.arch=" + osArch);
        CpuArch arch;
        // Matching is by prefix on the lowercased os.arch: "armv7l" gives ARM and "x86_64" gives
        // X86, while "aarch64" matches no prefix and gives UNKNOWN.
        if (osArch.startsWith("arm")) {
            arch = CpuArch.ARM;
        } else if (osArch.startsWith("i686") || osArch.startsWith("x86") || osArch.startsWith("i386")) {
            arch = CpuArch.X86;
        } else if (osArch.startsWith("mips")) {
            arch = CpuArch.MIPS;
        } else {
            arch = CpuArch.UNKNOWN;
        }
        // no split module is configured for x86, so this install path never runs
        if (!FfmpegManager.ensureBinary(this.editor) && arch == CpuArch.X86 && !TextUtils.isEmpty(null)) {
            SplitInstallManager manager = SplitInstallManagerFactory.create(this.editor);
            SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(null).build();
            manager.registerListener(new InstallStateListener(this));
            manager.startInstall(request).addOnSuccessListener(new SuccessCallback(this, 13))
                    .addOnFailureListener(new FailureCallback(this, 12));
            // waits up to 60 seconds for the install session to end
            for (int attempts = 60; attempts > 0 && this.installError == null; attempts--) {
                Integer sessionId = this.sessionId;
                if (sessionId != null) {
                    SplitInstallSessionState state = this.sessionStates.get(sessionId);
                    if (state != null) {
                        int status = state.status();
                        // installed, requires user confirmation, canceled or failed
                        if (status == 5 || status == 8 || status == 7 || status == 6) {
                            break;
                        }
                    }
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
            }
        }
        Uri videoUri = this.videoUri;
        String path;
        if (videoUri != null) {
            // path is the file system path behind the Uri, or null when FileHelper cannot resolve
            // one; it is also passed on to VideoData.
            path = FileHelper.getPathFromUri(this.editor, videoUri);
        } else {
            path = null;
        }
        File videoFile;
        if (videoUri != null) {
            videoFile = this.outputFile;
            File sourceFile;
            if (path != null) {
                sourceFile = new File(path);
            } else {
                sourceFile = null;
            }
            // files larger than 100 MB are used in place instead of being copied
            if ((sourceFile != null ? sourceFile.length() : 0L) <= 104857600L) {
                try {
                    copyVideo(videoUri, sourceFile, videoFile);
                } catch (IOException e) {
                    // On a failed copy the partial output is deleted and the source file is used;
                    // with no source path videoFile becomes null and the result ends up marked
                    // invalid.
                    videoFile.delete();
                    videoFile = sourceFile;
                }
            } else {
                videoFile = sourceFile;
            }
        } else {
            videoFile = null;
        }
        Point size = null;
        int rotation = 0;
        int duration = 0;
        if (videoFile != null) {
            // The ffmpeg output goes to a fixed temp file in app storage; -y lets it overwrite one
            // left from an earlier run, and it is deleted after probing.
            File tempFile = new File(this.editor.getFilesDir(), "tempVideo.mp4");
            VideoEditor editor = this.editor;
            // copies the video stream without audio to read its info
            LinkedList<String> args = new LinkedList<>();
            args.add(FfmpegManager.getFfmpegFile(editor).getAbsolutePath());
            args.add("-y");
            args.add("-i");
            args.add(videoFile.getAbsolutePath());
            args.add("-c:v");
            args.add("copy");
            args.add("-an");
            args.add("-strict");
            // -strict -2 lets ffmpeg accept experimental codecs.
            args.add("-2");
            args.add(tempFile.getAbsolutePath());
            // The temp file is probed only when the ffmpeg copy succeeds, and rotation and
            // duration are taken only when the probe also yields dimensions.
            if (FfmpegManager.runCommand(editor, args, null, 0L).result == ResultCode.SUCCESS) {
                FFmpegResult infoResult = FfmpegManager.probeVideoInfo(this.editor, tempFile.getAbsolutePath());
                if (infoResult.result == ResultCode.SUCCESS && infoResult.data != null) {
                    ValueHolder info = infoResult.data;
                    size = info.dimensions;
                    if (size != null) {
                        rotation = info.rotation;
                        Float seconds = (Float) info.duration;
                        if (seconds != null) {
                            // Duration arrives in seconds as a Float and is stored in
                            // milliseconds, so 12.5 s becomes 12500.
                            duration = (int) (seconds * 1000.0F);
                        }
                    }
                }
            }
            tempFile.delete();
            // MediaMetadataRetriever fills only what ffmpeg left unset: duration when it is not
            // positive, and size from the width and height of a decoded frame when it is null.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile.getAbsolutePath());
                if (duration <= 0) {
                    // The metadata duration is a millisecond string; a missing value makes
                    // parseInt throw, which the catch below logs, leaving duration at 0.
                    duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                }
                if (size == null) {
                    Bitmap frame = retriever.getFrameAtTime();
                    if (frame != null) {
                        size = new Point(frame.getWidth(), frame.getHeight());
                        // The frame is needed only for its size, so its bitmap memory is recycled
                        // right away.
                        frame.recycle();
                    }
                }
            } catch (Exception e) {
                Log.e("CopyVideoTask", "Exception while getting video info", e);
            } finally {
                try {
                    // Errors from release are ignored so the info already read is kept.
                    retriever.release();
                } catch (IOException e) {
                }
            }
        }
        VideoData videoData = new VideoData(videoFile, path, duration, size, rotation);
        // The video counts as usable only with a file, a positive duration and a positive width
        // and height as reported by VideoData.
        boolean valid = videoFile != null && duration > 0 && videoData.width > 0 && videoData.height > 0;
        FlagBuilder flagBuilder = new FlagBuilder(valid);
        flagBuilder.payload = videoData;
        // The result is stored before the minimum-time wait, so an attach during that wait can
        // deliver it early.
        this.result = flagBuilder;
        // keeps the task running for at least the configured time
        for (long waited = 0L; waited < this.deadline.get(); waited += 100L) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
        }
        return null;
    }

    @Override
    public final void onCancelled() {
        TaskListener callback = this.callback;
        if (callback != null) {
            // The result is handed over, then the listener, editor and result are dropped; with no
            // listener attached, result is kept for a later attach.
            callback.onTaskFinished(this.result);
            this.result = null;
            this.callback = null;
            this.editor = null;
        }
        super.onCancelled();
    }

    @Override
    public final void onPostExecute(Void value) {
        TaskListener callback = this.callback;
        if (callback != null) {
            // Same hand-over as onCancelled, run on normal completion.
            callback.onTaskFinished(this.result);
            this.result = null;
            this.callback = null;
            this.editor = null;
        }
        super.onPostExecute(value);
    }
}
