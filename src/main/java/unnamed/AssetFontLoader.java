package unnamed;

import android.content.res.AssetManager;

/**
 * Loads the asset at {@code path}; kind 0 reads it as a stream.
 */
public final class AssetFontLoader implements FontLoader {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public AssetFontLoader(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
