/*
 * Cached file spec whose kind picks both the map key for its file path and the way it validates a
 * map.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public final class FilePathSpec extends CachedFileSpec {

    public final int kind;

    public FilePathSpec(String pid, File file, int kind) {
        super(file, pid);
        this.kind = kind;
    }

    @Override
    public final String getFilePathKey() {
        // Kinds 0 and 1 share the banner key; 4 and any unknown kind fall through to the video
        // key.
        switch (this.kind) {
            case 0:
                return "banner_filepath";
            case 1:
                return "banner_filepath";
            case 2:
                return "icon_filepath";
            case 3:
                return "image_filepath";
            case 4:
            default:
                return "video_filepath";
        }
    }

    @Override
    public boolean validate(Map map) {
        // Kind 2 passes only when the map lacks "package", 3 always passes, 4 always fails, and 0,
        // 1, 5 and unknown kinds defer to the base check.
        switch (this.kind) {
            case 0:
                return super.validate(map);
            case 1:
                return super.validate(map);
            case 2:
                return !map.containsKey("package");
            case 3:
                return true;
            case 4:
                return false;
            case 5:
            default:
                return super.validate(map);
        }
    }
}
