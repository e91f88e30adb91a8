/*
 * Bundles a kind number, an asset manager and an AssetSourceFactory as final fields set once in
 * the constructor.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Loads assets through the source the factory opens.
 */
public final class AssetLoader implements DataLoader {
    public final int kind;
    public final AssetManager assets;
    public final AssetSourceFactory factory;

    public AssetLoader(int kind, AssetManager assets, AssetSourceFactory factory) {
        this.kind = kind;
        this.assets = assets;
        this.factory = factory;
    }
}
