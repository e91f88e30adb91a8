package unnamed;

import android.content.res.AssetManager;

/**
 * Provides assets: kind 0 opens them through the loaders {@code factory} makes.
 */
public final class AssetResourceProvider implements ResourceProvider {
    public final int kind;
    public final AssetManager assetManager;
    public final FontLoaderFactory factory;

    public AssetResourceProvider(int kind, AssetManager assetManager, FontLoaderFactory factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
