package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Opens an asset: kind 1 as a stream, any other kind as a file descriptor.
 */
public final class AssetStreamSource implements AssetSource {
    public final AssetManager manager;
    public final String path;
    public final int kind;

    public AssetStreamSource(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object open() throws IOException {
        if (kind == 1) {
            return manager.open(path);
        }
        return manager.openFd(path);
    }
}
