package unnamed;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A node of a timed-text (TTML) document: an element with children, or a text run. A node is shown
 * from {@code startTimeUs} to {@code endTimeUs} (-9223372036854775807 for an open bound); its
 * text goes to its region, which children inherit. A "div" with an image id shows that image.
 */
public final class TimedTextNode {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String regionId;
    public final String imageId;
    public final List children = new ArrayList();

    public TimedTextNode(String tag, String text, long startTimeUs, long endTimeUs, String regionId, String imageId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.regionId = regionId;
        this.imageId = imageId;
    }

    public boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs) && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /** Adds the times at which this node or a descendant starts or ends. */
    public void collectEventTimes(TreeSet out, boolean descendsParagraph) {
        boolean paragraph = "p".equals(tag);
        if (descendsParagraph || paragraph || text != null || imageId != null) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (Object child : children) {
            ((TimedTextNode) child).collectEventTimes(out, descendsParagraph || paragraph);
        }
    }

    /** Adds a (region id, image id) pair for each image shown at {@code timeUs}. */
    public void collectImageCues(long timeUs, String inheritedRegion, List out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId != null ? regionId : inheritedRegion;
        if ("div".equals(tag) && imageId != null) {
            out.add(Pair.create(region, imageId));
            return;
        }
        for (Object child : children) {
            ((TimedTextNode) child).collectImageCues(timeUs, region, out);
        }
    }

    /** Appends the text shown at {@code timeUs} to the cue builder of its region. */
    public void collectTextCues(long timeUs, boolean descendsParagraph, String inheritedRegion, TreeMap regionOutputs) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId != null ? regionId : inheritedRegion;
        if (text != null) {
            builderFor(region, regionOutputs).append(text);
            return;
        }
        if ("br".equals(tag)) {
            builderFor(region, regionOutputs).append('\n');
            return;
        }
        boolean paragraph = "p".equals(tag);
        for (Object child : children) {
            ((TimedTextNode) child).collectTextCues(timeUs, descendsParagraph || paragraph, region, regionOutputs);
        }
        // A paragraph ends its line.
        CueBuilder cue = (CueBuilder) regionOutputs.get(region);
        if (paragraph && cue != null) {
            SpannableStringBuilder builder = (SpannableStringBuilder) cue.text;
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                builder.append('\n');
            }
        }
    }

    /**
     * Applies the region of each active text to its cue: placement and text size come from the
     * region. Styles are kept by id in {@code styles}; this model draws text plain.
     */
    public void applyStyles(long timeUs, Map styles, Map regions, String inheritedRegion, TreeMap regionOutputs) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId != null ? regionId : inheritedRegion;
        CueBuilder builder = (CueBuilder) regionOutputs.get(region);
        TextRegion textRegion = (TextRegion) regions.get(region);
        if (builder != null && textRegion != null) {
            builder.position = textRegion.position;
            builder.line = textRegion.line;
            builder.lineType = textRegion.lineType;
            builder.lineAnchor = textRegion.lineAnchor;
            builder.size = textRegion.width;
            builder.verticalType = textRegion.verticalType;
            builder.textSize = textRegion.textSize;
            builder.textSizeType = textRegion.textSizeType;
        }
        for (Object child : children) {
            ((TimedTextNode) child).applyStyles(timeUs, styles, regions, region, regionOutputs);
        }
    }

    private static SpannableStringBuilder builderFor(String region, TreeMap regionOutputs) {
        CueBuilder builder = (CueBuilder) regionOutputs.get(region);
        if (builder == null) {
            builder = new CueBuilder();
            builder.text = new SpannableStringBuilder();
            regionOutputs.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }
}
