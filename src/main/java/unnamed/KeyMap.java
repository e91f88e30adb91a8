// A piece of the bundled crash-reporting SDK, written from its callers: the custom keys of a session, guarded by the map itself.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyMap {
    public final Map entries = new HashMap();
}
