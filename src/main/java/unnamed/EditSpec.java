package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The edits chosen on the edit screen: the cut (in seconds), speed, crop, rotation, flips,
 * filter, compression, movie sound and music. Sizes are in pixels of the displayed video.
 */
public final class EditSpec implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Playback speeds of the speed bar; index 3 is normal speed. */
    public static final float[] SPEEDS = {0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F, 3.0F, 4.0F};

    /** Width-to-height ratios of the crop chips; 0 keeps the video's own frame. */
    public static final float[] CROP_RATIOS = {0.0F, 1.0F, 9.0F / 16.0F, 16.0F / 9.0F, 4.0F / 5.0F};

    /** Share of the source bitrate kept at each compression level. */
    public static final float[] COMPRESS_FACTORS = {1.0F, 0.75F, 0.5F, 0.35F, 0.25F};

    public float startTime;
    /** End of the cut in seconds; 0 or less means the end of the video. */
    public float endTime = -1.0F;
    public int speedIndex;
    public int cropIndex;
    /** Centre of the crop, as fractions of the output width and height. */
    public float cropCenterX;
    public float cropCenterY;
    /** Clockwise rotation chosen by the user: 0, 90, 180 or 270. */
    public int angle;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public FilterType filter;
    public int compressLevel;
    public boolean movieAudioEnabled;
    public transient FileMusicEntry musicEntry;

    // The music entry is not serializable itself; its file and name are written instead.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(musicEntry != null ? musicEntry.file : null);
        out.writeObject(musicEntry != null ? musicEntry.name : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        File file = (File) in.readObject();
        String name = (String) in.readObject();
        musicEntry = file != null ? new FileMusicEntry(file, name) : null;
    }

    public boolean isFilterApplied() {
        return filter != null && filter != FilterType.NONE;
    }

    public float getEndTime(float duration) {
        return endTime > 0.0F ? Math.min(endTime, duration) : duration;
    }

    /**
     * kbit/s of the output; a source of unknown bitrate counts as 4000.
     */
    public int getVideoBitrate(int originalBitrate) {
        int source = originalBitrate > 0 ? originalBitrate : 4000;
        return Math.max(300, Math.round(source * COMPRESS_FACTORS[compressLevel]));
    }

    /**
     * Size of the frame after the user's rotation: 90 and 270 swap the sides.
     */
    public int[] getOutputSize(int width, int height) {
        boolean swapped = (angle % 180) == 90;
        return new int[]{swapped ? height : width, swapped ? width : height};
    }

    /**
     * The crop inside the rotated frame as {left, top, width, height}: the largest rectangle of
     * the chip's ratio, centred on the crop centre and kept inside the frame. For example, 1:1 on
     * a 1920x1080 frame centred gives {420, 0, 1080, 1080}.
     */
    public int[] getCropRect(int width, int height) {
        int[] out = getOutputSize(width, height);
        int frameW = out[0];
        int frameH = out[1];
        float ratio = cropIndex >= 0 && cropIndex < CROP_RATIOS.length ? CROP_RATIOS[cropIndex] : 0.0F;
        if (ratio <= 0.0F || frameW <= 0 || frameH <= 0) {
            return new int[]{0, 0, frameW, frameH};
        }
        int cropW;
        int cropH;
        if ((float) frameW / frameH > ratio) {
            cropH = frameH;
            cropW = Math.max(1, Math.round(frameH * ratio));
        } else {
            cropW = frameW;
            cropH = Math.max(1, Math.round(frameW / ratio));
        }
        int left = Math.round(cropCenterX * frameW - cropW / 2.0F);
        int top = Math.round(cropCenterY * frameH - cropH / 2.0F);
        left = Math.max(0, Math.min(frameW - cropW, left));
        top = Math.max(0, Math.min(frameH - cropH, top));
        return new int[]{left, top, cropW, cropH};
    }

    /**
     * The ffmpeg filters that make these edits on the upright frame, in the preview's order:
     * colour filter, rotation, flips, then the crop; null when there is none. For example, 90
     * degrees and 1:1 on 1920x1080 give "transpose=1,crop=1080:1080:0:420".
     */
    public String getVideoFilter(int width, int height) {
        StringBuilder filters = new StringBuilder();
        if (isFilterApplied()) {
            filters.append(filter.ffmpegFilter).append(',');
        }
        // 90 is one clockwise turn (rotation code 2), 180 two, 270 one counterclockwise (code 3).
        int turns = angle == 270 ? 1 : angle / 90;
        for (int i = 0; i < turns; i++) {
            filters.append("transpose=").append(FfmpegManager.transposeValue(angle == 270 ? 3 : 2)).append(',');
        }
        if (flipHorizontal) {
            filters.append("hflip,");
        }
        if (flipVertical) {
            filters.append("vflip,");
        }
        int[] out = getOutputSize(width, height);
        int[] crop = getCropRect(width, height);
        if (crop[2] != out[0] || crop[3] != out[1]) {
            filters.append("crop=").append(crop[2]).append(':').append(crop[3]).append(':')
                    .append(crop[0]).append(':').append(crop[1]).append(',');
        }
        return filters.length() > 0 ? filters.substring(0, filters.length() - 1) : null;
    }
}
