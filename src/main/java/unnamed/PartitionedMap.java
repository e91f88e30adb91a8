/*
 * A concrete subclass that uses the base constructor storing a scope, a map and a ub3 value, each
 * checked for null.
 */
package unnamed;

import java.util.Map;

public final class PartitionedMap extends PartitionedMapBase {


    public PartitionedMap(CoroutineScope account, Map format, dramerex.ub3 date) {
        super(account, format, date);
    }
}
