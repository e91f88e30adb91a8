/*
 * Abstract base for lists that advertise RandomAccess, always passing false up to ListBase.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends ListBase implements RandomAccess {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
