package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * A video that finished loading: its file.
 */
public final class LoadedVideo implements Serializable {
    public final File file;

    public LoadedVideo(File file) {
        this.file = file;
    }
}
