package unnamed;

import java.io.File;

/**
 * Where the music dialog keeps downloaded tracks, and whether the user is logged in to Epidemic
 * Sound.
 */
public interface MusicRepository {
    boolean hasAuthState();

    /**
     * The file a track is downloaded to; it may not exist yet.
     */
    File getMusicFile(String trackId);
}
