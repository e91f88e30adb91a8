/*
 * One Runnable type for several jobs chosen by taskType: 0 and any other unlisted type forward a
 * long and an int to an EventDispatcher in two argument orders, 13 reads an ffmpeg process's
 * output, 24 loads the edit screen's video off the UI thread, and 25 applies the result on it.
 * Type 24 builds a type 25 instance with the path, whether it is a cache copy, and the stream
 * info, and posts it through runOnUiThread. Each constructor sets only the fields its types use
 * and leaves the rest null, zero or false.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yads.EventDispatcher;

public final class TaskRunnable implements Runnable {
    // "time=00:01:02.50" on ffmpeg's status lines.
    private static final Pattern TIME_PATTERN = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    // "Stream #0:0 -> #0:0 (h264 (native) -> mpeg4 (native))" in the stream mapping.
    private static final Pattern MAPPING_PATTERN = Pattern.compile("Stream #\\d+:\\d+.*->.*\\((\\w+) \\([^)]*\\) -> (\\w+) \\([^)]*\\)\\)");

    public final int taskType;
    /**
     * Receiver for types 0 and 1; null for the others, so an unknown type built by another
     * constructor reaches the default with no target.
     */
    public final EventDispatcher target;
    public final int intArg;
    public final long longArg;

    public final Process process;
    public final ProgressCallback callback;
    /**
     * Receives every character read, line breaks included, so the full log is kept apart from the
     * per-line parsing.
     */
    public final StringBuilder output;
    public final boolean readStdout;

    public final ReverseEditVideoActivity activity;
    /**
     * True when path is the cache copy made by loadVideo; handed to the screen as isTemporaryFile.
     */
    public final boolean temporary;
    public final String path;
    /**
     * Stream info found by type 24; null when neither ffmpeg nor the retriever could read the
     * file.
     */
    public final ValueHolder info;

    /**
     * Type 0: run calls onTimedEvent(longArg, intArg).
     */
    public TaskRunnable(EventDispatcher target, long longArg, int intArg) {
        this.taskType = 0;
        this.target = target;
        this.longArg = longArg;
        this.intArg = intArg;
        this.process = null;
        this.callback = null;
        this.output = null;
        this.readStdout = false;
        this.activity = null;
        this.temporary = false;
        this.path = null;
        this.info = null;
    }

    /**
     * Type 1, handled by the default branch: run calls onCountEvent(intArg, longArg); only the
     * parameter order tells the two constructors apart.
     */
    public TaskRunnable(EventDispatcher target, int intArg, long longArg) {
        this.taskType = 1;
        this.target = target;
        this.intArg = intArg;
        this.longArg = longArg;
        this.process = null;
        this.callback = null;
        this.output = null;
        this.readStdout = false;
        this.activity = null;
        this.temporary = false;
        this.path = null;
        this.info = null;
    }

    /**
     * Type 13: reads the output of an ffmpeg process (its error stream, or its standard output when
     * readStdout is set) into output, reporting the "time=" progress to callback.
     */
    public TaskRunnable(Process process, ProgressCallback callback, StringBuilder output, boolean readStdout, int taskType) {
        this.taskType = taskType;
        this.target = null;
        this.intArg = 0;
        this.longArg = 0L;
        this.process = process;
        this.callback = callback;
        this.output = output;
        this.readStdout = readStdout;
        this.activity = null;
        this.temporary = false;
        this.path = null;
        this.info = null;
    }

    /**
     * Type 24: loads the edit screen's video in the background (a readable path, copied into the
     * cache when the uri has none, and its stream info), then hands it to the screen with type 25.
     */
    public TaskRunnable(ReverseEditVideoActivity activity, int taskType) {
        this(activity, false, null, null, taskType);
    }

    /**
     * Type 25 form built by loadVideo with its results; the single-activity constructor uses it
     * with empty defaults for type 24.
     */
    public TaskRunnable(ReverseEditVideoActivity activity, boolean temporary, String path, ValueHolder info, int taskType) {
        this.taskType = taskType;
        this.target = null;
        this.intArg = 0;
        this.longArg = 0L;
        this.process = null;
        this.callback = null;
        this.output = null;
        this.readStdout = false;
        this.activity = activity;
        this.temporary = temporary;
        this.path = path;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.target.onTimedEvent(this.longArg, this.intArg);
                return;
            case 13:
                readOutput();
                return;
            case 24:
                loadVideo();
                return;
            case 25:
                showVideo();
                return;
            default:
                this.target.onCountEvent(this.intArg, this.longArg);
                return;
        }
    }

    public final void readOutput() {
        InputStream stream = readStdout ? process.getInputStream() : process.getErrorStream();
        StringBuilder line = new StringBuilder();
        try {
            Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                // Text is appended before it is split, so output holds even a trailing line that
                // never ends.
                output.append(buffer, 0, read);
                for (int i = 0; i < read; i++) {
                    char c = buffer[i];
                    // ffmpeg ends its status lines with '\r', the other lines with '\n'.
                    if (c == '\n' || c == '\r') {
                        // A "\r\n" pair yields an empty line between the two characters, which
                        // handleLine skips.
                        handleLine(line.toString());
                        line.setLength(0);
                    } else {
                        line.append(c);
                    }
                }
            }
        } catch (IOException e) {
            // The stream closes when the process is destroyed; the output read so far is kept.
        }
        // The last piece has no terminator, so it is handled after the loop ends.
        handleLine(line.toString());
    }

    public final void handleLine(String line) {
        if (line.isEmpty()) {
            return;
        }
        Matcher m = MAPPING_PATTERN.matcher(line);
        // For the example mapping line, group 1 is h264 and group 2 is mpeg4; both go into
        // FfmpegManager's shared sets, and the line is not checked for progress.
        if (m.find()) {
            FfmpegManager.usedDecoders.add(m.group(1));
            FfmpegManager.usedEncoders.add(m.group(2));
            return;
        }
        // Without a callback only the mapping lines matter.
        if (callback == null) {
            return;
        }
        m = TIME_PATTERN.matcher(line);
        if (m.find()) {
            // For example, 00:01:02.50 gives 62500 ms.
            float seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Float.parseFloat(m.group(3));
            // Progress is passed as milliseconds in a float.
            callback.onProgress(seconds * 1000.0F);
        }
    }

    public final void loadVideo() {
        ReverseEditVideoActivity activity = this.activity;
        Uri uri = activity.videoUri;
        String path = null;
        try {
            // getPathFromUri may throw or return null; both lead to the copy below.
            path = FileHelper.getPathFromUri(activity, uri);
        } catch (Exception e) {
            path = null;
        }
        boolean temporary = false;
        // A path that exists but cannot be read also takes the copy route.
        if (path == null || !new File(path).canRead()) {
            // No readable file behind the uri: the video is copied into the cache and deleted
            // when the screen finishes.
            File copy = new File(activity.getCacheDir(), "editVideoSource.mp4");
            InputStream in = null;
            OutputStream out = null;
            try {
                in = activity.getContentResolver().openInputStream(uri);
                out = new FileOutputStream(copy);
                byte[] buffer = new byte[10240];
                int read;
                // Copies in 10 KB blocks until read reports the end of the stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                path = copy.getAbsolutePath();
                temporary = true;
            } catch (Exception e) {
                // A failed copy is deleted and path cleared, so the screen later shows the load
                // error.
                copy.delete();
                path = null;
            } finally {
                // in or out is still null if opening failed; the close call then throws and the
                // empty catch absorbs it.
                try {
                    in.close();
                } catch (Exception ignored) {
                }
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        ValueHolder info = null;
        if (path != null) {
            // ffmpeg is asked first; the platform retriever is the fallback when ffmpeg fails or
            // returns no data.
            FFmpegResult result = FfmpegManager.getMediaInfo(activity, path);
            if (result.result == ResultCode.SUCCESS) {
                info = result.data;
            }
            if (info == null) {
                info = readWithRetriever(path);
            }
        }
        // Hands off even with a null path or info, so showVideo can report the failure and close
        // the screen.
        activity.runOnUiThread(new TaskRunnable(activity, temporary, path, info, 25));
    }

    /**
     * Reads the stream info with the platform retriever, for when ffmpeg could not read it.
     */
    public static ValueHolder readWithRetriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Without a duration the file counts as unreadable and null is returned.
            if (durationMs == null) {
                return null;
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            // A size only when both width and height are known; otherwise null, and showVideo
            // leaves the screen's width and height unchanged.
            android.graphics.Point size = width != null && height != null
                    ? new android.graphics.Point(Integer.parseInt(width), Integer.parseInt(height)) : null;
            // Duration arrives in milliseconds and is stored in seconds, e.g. "62500" gives 62.5;
            // a missing rotation counts as 0.
            return new ValueHolder(size, rotation != null ? Integer.parseInt(rotation) : 0,
                    Long.parseLong(durationMs) / 1000.0F, null, null, "yes".equals(hasAudio), null);
        } catch (Exception e) {
            // A bad number or an unreadable source also ends here with null.
            return null;
        } finally {
            try {
                // release may throw; that is ignored so the result above still returns.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public final void showVideo() {
        ReverseEditVideoActivity activity = this.activity;
        // The screen may have been destroyed while the video loaded in the background; then
        // nothing is touched.
        if (activity.destroyed) {
            return;
        }
        // Set before the validity check, so the screen learns of a cache copy even when it then
        // finishes.
        activity.isTemporaryFile = temporary;
        // A missing path or info, or a duration that is missing or not positive, shows the load
        // error and closes the screen.
        if (path == null || info == null || info.duration == null || info.duration <= 0.0F) {
            Toast.makeText(activity, R.string.speed_editor_load_error, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        activity.videoPath = path;
        activity.duration = info.duration;
        activity.hasAudioTrack = info.hasAudio;
        // kbit/s of the whole file, e.g. 25 MB over 40 s gives 5000.
        activity.originalBitrate = (int) (new File(path).length() * 8L / activity.duration / 1000.0F);
        // Rounded, with 25 when ffmpeg gave no rate: 29.97 gives 30.
        activity.frameRate = info.fps != null ? Math.round(info.fps) : 25;
        if (info.dimensions != null) {
            // The player shows the frames already turned upright, so 90 and 270 swap the sides.
            boolean rotated = Math.abs(info.rotation) % 180 == 90;
            // For example, 1920x1080 with rotation 90 or -270 gives width 1080 and height 1920; 0
            // and 180 keep them.
            activity.videoWidth = rotated ? info.dimensions.y : info.dimensions.x;
            activity.videoHeight = rotated ? info.dimensions.x : info.dimensions.y;
        }

        EditSpec spec = activity.editSpec;
        // The bar spans 0 to the duration, both in seconds.
        RangeSeekBar cutBar = new RangeSeekBar(Float.valueOf(0.0F), Float.valueOf(activity.duration), activity);
        cutBar.setNotifyWhileDragging(true);
        // The cut keeps at least half a second.
        cutBar.setNormalizedMinDifference(Math.min(1.0F, 0.5F / activity.duration));
        cutBar.setSelectedMinValue(spec.startTime);
        cutBar.setSelectedMaxValue(spec.getEndTime(activity.duration));
        cutBar.setOnRangeSeekBarChangeListener(new EditVideoSeekBarListener(activity, 2));
        activity.cutBar = cutBar;
        ((ViewGroup) activity.findViewById(R.id.edit_video_range_container)).addView(cutBar, new FrameLayout.LayoutParams(-1, -1));

        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        player.setVideoTextureView(activity.videoTexture);
        // Plays the local file by path, so a cache copy plays the same way as the original.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Speed and audio come from the current edit spec, so the preview starts with the chosen
        // settings.
        player.setPlaybackParameters(new PlaybackParameters(EditSpec.SPEEDS[spec.speedIndex]));
        player.setVolume(spec.movieAudioEnabled ? 1.0F : 0.0F);
        player.prepare();
        // startTime is in seconds and seekTo takes milliseconds: 2.5 gives 2500.
        player.seekTo((long) (spec.startTime * 1000.0F));
        player.setPlayWhenReady(true);
        activity.player = player;
        activity.playStartTime = System.currentTimeMillis();
        activity.mainHandler.post(activity.hideRunnable);

        // These run last, once the player, cut bar and video size are in place.
        activity.updatePlayOverlay();
        activity.updateControls();
        activity.applyTextureTransform();
        // The event is logged only when the application is a ReverseApp2.
        if (activity.getApplication() instanceof ReverseApp2) {
            ((ReverseApp2) activity.getApplication()).logEvent(null, "edit_video_loaded");
        }
    }
}
