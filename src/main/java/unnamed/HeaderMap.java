package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Header values by header name, names in the order first added.
 */
public final class HeaderMap extends LinkedHashMap<String, Collection<String>> {
}
