package unnamed;

import android.content.Context;

/**
 * One row of the music list: a display name, the track length in seconds (-1 when unknown) and
 * whether the row's preview is playing. The list shows each entry through toString.
 */
public abstract class MusicEntry {
    public final String name;
    public int length = -1;
    public boolean playing;

    public MusicEntry(String name) {
        this.name = name;
    }

    /**
     * The music dialog's row for this entry; it plays the entry itself, so it has no preview URI.
     */
    public Track createTrack(Context context) {
        return new Track("local_" + name, name, this, null);
    }

    @Override
    public String toString() {
        return name;
    }
}
