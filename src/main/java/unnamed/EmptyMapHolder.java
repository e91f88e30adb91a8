/*
 * Multimap holder whose shared DEFAULT wraps ImmutableMapping.EMPTY with 0; both view methods
 * return the same inherited map field.
 */
package unnamed;

import java.util.Map;

public final class EmptyMapHolder extends MultimapBase {
    public static final EmptyMapHolder DEFAULT = new EmptyMapHolder(ImmutableMapping.EMPTY, 0);

    @Override
    public final Map asMap() {
        return map;
    }

    @Override
    public final ImmutableMapping asMapping() {
        return map;
    }

    public EmptyMapHolder(ImmutableMapping type, int valueToSkip) {
        super(type, valueToSkip);
    }
}
