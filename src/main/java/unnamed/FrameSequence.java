package unnamed;

/**
 * One batch of dumped frames: the file name pattern of the frames (e.g. ".../frame%d.jpg"), how
 * many were written and the ffmpeg run that wrote them.
 */
public final class FrameSequence {
    public final String outputPath;
    public final int frameCount;
    public final FFmpegResult result;

    public FrameSequence(String outputPath, int frameCount, FFmpegResult result) {
        this.outputPath = outputPath;
        this.frameCount = frameCount;
        this.result = result;
    }

    @Override
    public String toString() {
        return "{outputPath=" + outputPath + ", frameCount=" + frameCount + ", result=" + result + "}";
    }
}
