package unnamed;

import java.util.Iterator;

/**
 * Errors for states that should not happen.
 */
public final class Failures {
    private Failures() {
    }

    /** The error for an element where none was expected. */
    public static IllegalStateException unexpected(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
