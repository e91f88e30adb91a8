package unnamed;

import android.graphics.Point;

/**
 * Stream information parsed from ffmpeg's "-i" output. Times are in seconds; null means the value
 * was not found in the output.
 */
public final class ValueHolder {
    public final Point dimensions;
    public final int rotation;
    public final Float duration;
    public final Float fps;
    public final Float startTime;
    public final boolean hasAudio;
    public final String videoCodec;

    public ValueHolder(Point dimensions, int rotation, Float duration, Float fps, Float startTime, boolean hasAudio, String videoCodec) {
        this.dimensions = dimensions;
        this.rotation = rotation;
        this.duration = duration;
        this.fps = fps;
        this.startTime = startTime;
        this.hasAudio = hasAudio;
        this.videoCodec = videoCodec;
    }

    @Override
    public String toString() {
        return "{dimensions=" + dimensions + ", rotation=" + rotation + ", duration=" + duration + ", fps=" + fps
                + ", startTime=" + startTime + ", hasAudio=" + hasAudio + ", videoCodec=" + videoCodec + "}";
    }
}
