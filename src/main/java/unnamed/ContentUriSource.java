package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;

/**
 * Opens a content uri: kind 0 as a stream, any other kind as a file descriptor.
 */
public final class ContentUriSource implements UriDataSource {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentUriSource(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object open() throws FileNotFoundException {
        if (kind == 0) {
            return resolver.openInputStream(uri);
        }
        return resolver.openAssetFileDescriptor(uri, "r");
    }
}
