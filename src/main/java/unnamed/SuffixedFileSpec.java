package unnamed;

import java.io.File;
import java.util.Map;

/**
 * A language variant of an entry's image: the key is "image" + suffix, the path is stored under
 * "image_filepath" + suffix, and the file name gets the suffix as a prefix so it never replaces
 * the plain image ("ad.png" becomes "en_ad.png"). A failed download keeps the entry.
 */
public final class SuffixedFileSpec extends CachedFileSpec {
    public final String suffix;

    public SuffixedFileSpec(File downloadDirectory, String key, String suffix) {
        super(downloadDirectory, key);
        this.suffix = suffix;
    }

    @Override
    public String getFilePathKey() {
        return "image_filepath" + suffix;
    }

    @Override
    public File getDownloadDestinationFile(String address) {
        File file = super.getDownloadDestinationFile(address);
        if (file == null) {
            return null;
        }
        return new File(file.getParentFile(), suffix + "_" + file.getName());
    }

    @Override
    public boolean validate(Map map) {
        return true;
    }
}
