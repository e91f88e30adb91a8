package unnamed;

import com.mobile.bizo.reverse.R;

/**
 * Colour filters that can be applied to the output video: the label and icon shown in the
 * pickers, the ffmpeg filter that renders it, and whether it is available without the full
 * version.
 */
public enum FilterType {
    NONE(R.string.filter_none, R.drawable.filter_icon_none, null, true),
    GRAYSCALE(R.string.filter_grayscale, R.drawable.filter_icon_grayscale, "hue=s=0", true),
    SEPIA(R.string.filter_sepia, R.drawable.filter_icon_sepia,
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131", true),
    NEGATIVE(R.string.filter_negative, R.drawable.filter_icon_negative, "negate", false),
    VINTAGE(R.string.filter_vintage, R.drawable.filter_icon_vintage, "curves=preset=vintage", false),
    VIGNETTE(R.string.filter_vignette, R.drawable.filter_icon_vignette, "vignette", false),
    BLUR(R.string.filter_blur, R.drawable.filter_icon_blur, "boxblur=2:1", false);

    public final int label;
    public final int iconRes;
    public final String ffmpegFilter;
    public final boolean free;

    FilterType(int label, int iconRes, String ffmpegFilter, boolean free) {
        this.label = label;
        this.iconRes = iconRes;
        this.ffmpegFilter = ffmpegFilter;
        this.free = free;
    }
}
