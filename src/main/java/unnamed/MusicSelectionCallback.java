package unnamed;

/**
 * Told which music the user confirmed in the music list dialog, then that the choice is over.
 * The entry is null when nothing usable was picked.
 */
public interface MusicSelectionCallback {
    void onMusicSelected(FileMusicEntry entry);

    void onSelectionDone();
}
