package unnamed;

import android.content.res.AssetManager;

/**
 * Makes the loader of one asset.
 */
public interface FontLoaderFactory {
    FontLoader createFontLoader(AssetManager assetManager, String path);
}
