package unnamed;

import java.util.Map;

/**
 * A map from keys to collections of values that cannot change: map holds the collections, size the
 * number of values in all of them.
 */
public abstract class MultimapBase {
    public final ImmutableMapping map;
    public final int size;

    public MultimapBase(ImmutableMapping map, int size) {
        this.map = map;
        this.size = size;
    }

    public abstract Map asMap();

    public abstract ImmutableMapping asMapping();
}
