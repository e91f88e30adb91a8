/*
 * Segment that adds a base URL and an item list to SegmentBase, storing the list through
 * ImmutableItemList.copyOf.
 */
package unnamed;

import java.util.List;

public final class PlaylistEntry extends SegmentBase {
    public final String baseUrl;
    public final ImmutableItemList items;

    public PlaylistEntry(
            String uri,
            PlaylistEntry playlistEntry,
            String baseUrl,
            long startTimeUs,
            int bitrate,
            long relativeTimeUs,
            QualityInfo qualityInfo,
            String keyUri,
            String mimeType,
            long byteOffset,
            long byteLength,
            boolean hasGap,
            List items) {
        super(uri, playlistEntry, startTimeUs, bitrate, relativeTimeUs, qualityInfo, keyUri, mimeType, byteOffset, byteLength, hasGap);
        this.baseUrl = baseUrl;
        this.items = ImmutableItemList.copyOf(items);
    }

    public PlaylistEntry(String uri, long startTimeUs, long durationUs, String keyUri, String mimeType) {
        // Shorthand with no parent entry, an empty base URL, zero start, no quality info, no gap
        // and the shared empty RegularItemList.
        this(uri, null, "", 0, -1, -9223372036854775807L, null, keyUri, mimeType, startTimeUs, durationUs, false, RegularItemList.EMPTY);
    }
}
