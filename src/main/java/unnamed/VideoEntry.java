package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One users' video as stored in the Videos table: its id, channel, title, thumbnail link, like
 * count, flags and publish time.
 */
public final class VideoEntry {
    public final String id;
    public final String channelId;
    public final String title;
    public final String thumbLink;
    public final int likesCount;
    public final boolean important;
    public final String publishDatetime;
    public final boolean blocked;
    public final boolean deleted;
    public final boolean paid;
    public final boolean trick;

    public VideoEntry(String id, String channelId, String title, String thumbLink, int likesCount, boolean important,
            String publishDatetime, boolean blocked, boolean deleted, boolean paid, boolean trick) {
        this.id = id;
        this.channelId = channelId;
        this.title = title;
        this.thumbLink = thumbLink;
        this.likesCount = likesCount;
        this.important = important;
        this.publishDatetime = publishDatetime;
        this.blocked = blocked;
        this.deleted = deleted;
        this.paid = paid;
        this.trick = trick;
    }

    /** The YouTube id of the video, which is also its id on the server. */
    public String getYoutubeId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The thumbnail image, read from its link. */
    public InputStream getThumbnailStream() throws IOException {
        return new URL(thumbLink).openStream();
    }

    @Override
    public String toString() {
        return "VideoEntry{id=" + id + ", title=" + title + "}";
    }
}
