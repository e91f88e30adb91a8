package unnamed;

/**
 * The "no music" row at the top of the music list; choosing it stops any preview.
 */
public final class NoMusicEntry extends MusicEntry {
    public NoMusicEntry(String label) {
        super(label);
    }
}
