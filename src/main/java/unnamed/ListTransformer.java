package unnamed;

import java.util.ArrayList;

/**
 * Turns a list into another value.
 */
public interface ListTransformer {
    Object transform(ArrayList list);
}
