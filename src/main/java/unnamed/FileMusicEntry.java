package unnamed;

import java.io.File;

/**
 * A music list entry backed by a file on the device. ready is set once the file is known to
 * hold a sound track.
 */
public final class FileMusicEntry extends MusicEntry {
    public final File file;
    public boolean ready;

    public FileMusicEntry(File file, String name) {
        super(name);
        this.file = file;
    }
}
