package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Content entries kept by the application between downloads.
 */
public final class StoredContent {
    public final List<Map<String, String>> entries;

    public StoredContent(List<Map<String, String>> entries) {
        this.entries = entries;
    }
}
