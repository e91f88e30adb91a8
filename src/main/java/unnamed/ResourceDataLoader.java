package unnamed;

import android.content.res.Resources;

/**
 * Loads a resource by turning its id into an android.resource uri and handing it to the uri
 * loader.
 */
public final class ResourceDataLoader implements DataLoader {
    public final Resources resources;
    public final Object uriLoader;

    public ResourceDataLoader(Resources resources, Object uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
