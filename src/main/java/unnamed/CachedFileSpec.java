package unnamed;

import java.io.File;
import java.util.Map;

/**
 * A downloaded file of a CacheStore entry (see ReverseApp2.getNativeAdSources), checked against
 * the served length before it is fetched again. Subclasses name the key of the stored path
 * (getFilePathKey) and whether an entry survives a failed download (validate).
 */
public abstract class CachedFileSpec extends ConfigEntry {

    public CachedFileSpec(File downloadDirectory, String key) {
        super(key, downloadDirectory, true);
    }

    public String getFilePathKey() {
        return key + "_filepath";
    }

    /** Default: a failed download drops the entry. */
    public boolean validate(Map map) {
        return false;
    }

    @Override
    public String getDownloadFilePersistanceLabel() {
        return getFilePathKey();
    }

    @Override
    public boolean onDownloadingError(Map<String, String> appConfigEntry) {
        return validate(appConfigEntry);
    }
}
