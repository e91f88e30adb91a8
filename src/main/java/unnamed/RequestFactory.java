package unnamed;

import java.io.File;

/**
 * Names the cache file of each download request (by its key) in the cache of a DownloadConfig.
 */
public final class RequestFactory {
    public final DownloadConfig config;

    public RequestFactory(DownloadConfig config) {
        this.config = config;
    }

    public File fileFor(String key) {
        return new File(config.directory, Integer.toHexString(key.hashCode()) + ".cache");
    }
}
