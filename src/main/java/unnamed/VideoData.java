package unnamed;

import android.graphics.Point;

import java.io.File;
import java.io.Serializable;

/**
 * A video picked and copied in for editing: the file to work on, the original path (null when
 * unknown), its duration in ms, size in pixels and rotation in degrees.
 */
public final class VideoData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final File file;
    public final String path;
    public final int duration;
    public final int width;
    public final int height;
    public final int rotation;

    public VideoData(File file, String path, int durationMs, Point size, int rotation) {
        this.file = file;
        this.path = path;
        this.duration = durationMs;
        // A missing size becomes 0 x 0, which marks the video as unusable.
        this.width = size != null ? size.x : 0;
        this.height = size != null ? size.y : 0;
        this.rotation = rotation;
    }
}
