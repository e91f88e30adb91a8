package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values stored under keys.
 */
public class DataBundle {

    public final Map values = new HashMap();
}
