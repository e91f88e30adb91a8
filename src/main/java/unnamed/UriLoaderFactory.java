package unnamed;

import android.net.Uri;

/**
 * Makes the loader that reads the data behind a uri.
 */
public interface UriLoaderFactory {
    DataLoader loaderFor(Uri uri);
}
