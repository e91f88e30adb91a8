package unnamed;

import android.net.Uri;

/**
 * Opens the data behind a local uri, and builds the loader that uses this factory.
 */
public interface UriFetcherFactory {
    UriDataSource createDataSource(Uri uri);

    Loader createListener(AuthService authService);
}
