package unnamed;

import android.content.res.AssetManager;

/**
 * Makes the source that opens an asset.
 */
public interface AssetSourceFactory {
    AssetSource openAsset(AssetManager manager, String path);
}
