package unnamed;

import java.util.logging.Logger;

/**
 * Where a closer logs exceptions it could not add as suppressed.
 */
public final class CloserLog {
    public static final Logger LOGGER = Logger.getLogger("Closer");

    private CloserLog() {
    }
}
