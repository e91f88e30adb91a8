package unnamed;

import java.util.Iterator;

/**
 * Errors about iterators.
 */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The error for an element where none was expected. */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    /** The number of an ad format, as the enabled-format lists write it. */
    public static int _getNumber$6(int adFormat) {
        return adFormat;
    }
}
