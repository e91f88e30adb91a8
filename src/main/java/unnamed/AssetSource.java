package unnamed;

import java.io.IOException;

/**
 * Opens one asset.
 */
public interface AssetSource {
    Object open() throws IOException;
}
