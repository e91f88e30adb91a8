package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Where configuration values are read from: a content provider's uri, whose rows are key and
 * value.
 */
public final class ConfigurationLoader {
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver contentResolver;
    public final Uri uri;

    public ConfigurationLoader(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
