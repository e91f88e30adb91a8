package unnamed;

import java.io.File;

/**
 * Where downloaded example videos are cached and how much space the cache may take.
 */
public final class DownloadConfig {
    public final File directory;
    public final long maxBytes;

    public DownloadConfig(File directory, long maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
        directory.mkdirs();
    }
}
