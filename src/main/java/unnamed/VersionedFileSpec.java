package unnamed;

import java.io.File;
import java.util.Map;

/**
 * A cached file whose config key carries a version suffix ("banner" + version), stored under its
 * own path key ("banner_filepath" + version) so each version keeps its own download. A failed
 * download keeps the entry (with its plain banner).
 */
public final class VersionedFileSpec extends CachedFileSpec {

    public final String version;

    public VersionedFileSpec(File dir, String pid, String version) {
        super(dir, pid);
        this.version = version;
    }

    @Override
    public final String getFilePathKey() {
        return "banner_filepath" + version;
    }

    @Override
    public boolean validate(Map map) {
        return true;
    }
}
