package unnamed;

import java.io.File;

/**
 * The app's private files folder.
 */
public final class FileStore {
    public final Object filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
