package unnamed;

import com.mobile.bizo.common.ConfigDataManager;

import java.io.File;
import java.util.Map;

/**
 * A file that a config entry links to under key and that is downloaded with the config
 * (ConfigDownloadTask): ConfigDataManager's AdditionalDataDownloadConfiguration under the names
 * the CacheStore download uses.
 */
public class ConfigEntry extends ConfigDataManager.AdditionalDataDownloadConfiguration {
    public final String key;
    public final boolean verifyChecksum;

    public ConfigEntry(String key, File downloadDirectory, boolean verifyChecksum) {
        super(key, downloadDirectory, verifyChecksum);
        this.key = keyWithAddress;
        this.verifyChecksum = verifyChecksum;
    }

    /** Where the file of the given address is kept. */
    public File resolveFile(String url) {
        return getDownloadDestinationFile(url);
    }

    /** Where the file is downloaded before it replaces the kept one. */
    public File tempFile(String url) {
        return getTempDownloadDestinationFile(url);
    }

    /** The entry key under which the local path is stored. */
    public String getOutputKey() {
        return getDownloadFilePersistanceLabel();
    }

    /** After a failed download: true keeps the entry, false drops it. */
    public boolean shouldContinue(Map map) {
        return onDownloadingError(map);
    }
}
