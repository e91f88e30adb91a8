package unnamed;

import android.net.Uri;

import com.mobile.bizo.reverse.R;

import java.util.ArrayList;

/**
 * One row of the music dialog: an Epidemic Sound track (id, title, artists and genres as tags,
 * length, cover image and preview) or a piece of the app's own music (localEntry).
 */
public class Track {
    public final String id;
    public final String title;
    /**
     * The name the editor shows for the chosen music; the same as the title.
     */
    public final String name;
    /**
     * Strings shown after the duration, e.g. the artists and genres.
     */
    public final ArrayList tags;
    /**
     * Length in seconds, or -1 when unknown.
     */
    public final int durationSeconds;
    /**
     * The cover: an image URL (String) or a drawable resource id (Integer); null for none.
     */
    public final Object cover;
    /**
     * What the dialog plays as a preview, or null when the track has none.
     */
    public final Uri previewUri;
    /**
     * The app's music this row stands for, or null for an Epidemic Sound track.
     */
    public final MusicEntry localEntry;

    public Track(String id, String title, ArrayList tags, int durationSeconds, Object cover, Uri previewUri) {
        this(id, title, tags, durationSeconds, cover, previewUri, null);
    }

    public Track(String id, String title, MusicEntry localEntry, Uri previewUri) {
        this(id, title, new ArrayList(), localEntry != null ? localEntry.length : -1, R.drawable.epidemic_music_empty_cover, previewUri, localEntry);
    }

    private Track(String id, String title, ArrayList tags, int durationSeconds, Object cover, Uri previewUri, MusicEntry localEntry) {
        this.id = id;
        this.title = title;
        this.name = title;
        this.tags = tags != null ? tags : new ArrayList();
        this.durationSeconds = durationSeconds;
        this.cover = cover;
        this.previewUri = previewUri;
        this.localEntry = localEntry;
    }

    public int getDuration() {
        return durationSeconds;
    }

    public MusicEntry getLocalEntry() {
        return localEntry;
    }

    @Override
    public String toString() {
        return "Track{id='" + id + "', title='" + title + "', duration=" + durationSeconds + ", tags=" + tags + "}";
    }
}
