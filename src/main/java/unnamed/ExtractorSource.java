package unnamed;

import java.io.IOException;

/**
 * Finds where in a stream a timestamp lies, for seeking by binary search.
 */
public interface ExtractorSource {
    SeekResult extract(ExtractorInput input, long targetTimestamp) throws IOException;

    /** Drops what the last search kept. */
    void reset();
}
