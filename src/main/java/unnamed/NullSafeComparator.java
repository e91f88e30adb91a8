/*
 * Abstract Comparator base whose toNullSafe wraps this comparator in a NullSafeWrapper; neither
 * constructor does any work.
 */
package unnamed;

import java.util.Comparator;

public abstract class NullSafeComparator implements Comparator {
    public NullSafeComparator() {
    }

    public NullSafeComparator toNullSafe() {
        return new NullSafeWrapper(this);
    }

    public NullSafeComparator(int i) {
    }
}
