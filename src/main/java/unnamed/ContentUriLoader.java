package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Loads the data behind a content uri through resolver. kind tells which of the app's loaders made
 * it.
 */
public final class ContentUriLoader implements DataLoader {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public ContentUriLoader(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }
}
