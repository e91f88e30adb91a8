package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A music list entry bundled in the app's assets, at path inside assets.
 */
public final class AssetMusicEntry extends MusicEntry {
    public AssetManager assets;
    public String path;

    public AssetMusicEntry(String name) {
        super(name);
    }

    /**
     * Copies the track to target (processing needs a real file) and returns it as a file entry.
     */
    public FileMusicEntry copyTo(File target) throws IOException {
        InputStream in = assets.open(path);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[10240];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        FileMusicEntry entry = new FileMusicEntry(target, name);
        entry.length = length;
        return entry;
    }
}
