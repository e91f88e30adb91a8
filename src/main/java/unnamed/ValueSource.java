package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A value that is filled in later, kept in reference.
 */
public final class ValueSource {
    public final AtomicReference reference = new AtomicReference();
}
