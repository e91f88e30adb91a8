package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A snapshot of the primitive registry: constructors by key and wrappers by primitive class.
 */
public final class XsHolder {
    public final Map constructors = new HashMap();
    public final Map wrappers = new HashMap();
}
