package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes data to a file; true when it was written.
 */
public interface FileEncoder {
    boolean writeStreamToFile(Object data, File file, Options options);
}
