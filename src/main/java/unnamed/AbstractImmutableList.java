/*
 * Base for random-access lists that passes false to BaseList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractImmutableList extends BaseList implements RandomAccess {
    protected AbstractImmutableList() {
        super(false);
    }
}
