package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that cannot change after it is made, keeping its entries' order. EMPTY has no entries.
 */
public final class ImmutableMapping extends AbstractMap {
    public static final ImmutableMapping EMPTY = new ImmutableMapping(Collections.emptyMap());

    private final Map entries;

    public ImmutableMapping(Map entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap(entries));
    }

    @Override
    public Set entrySet() {
        return this.entries.entrySet();
    }
}
