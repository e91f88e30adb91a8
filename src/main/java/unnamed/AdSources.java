package unnamed;

import android.content.Context;

/**
 * The native ads of the app's own products: the downloaded config (a CacheStore with the icon and
 * image files, see ReverseApp2.getNativeAdSources) and the context it belongs to.
 */
public final class AdSources {
    public Context context;
    public CacheStore cacheStore;

    public AdSources() {
    }
}
