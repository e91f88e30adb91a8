package unnamed;

import java.io.IOException;

/**
 * Gives back its data rewound to the start, and lets go of it when done.
 */
public interface Rewinder {
    Object recycleAndReturn() throws IOException;

    void closeQuietly();
}
