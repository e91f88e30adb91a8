package unnamed;

import java.io.FileNotFoundException;

/**
 * Opens the data behind one uri.
 */
public interface UriDataSource {
    Object open() throws FileNotFoundException;
}
