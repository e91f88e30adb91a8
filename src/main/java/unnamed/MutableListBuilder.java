package unnamed;

import java.util.ArrayList;

/**
 * A list being filled; ContinuationHelper.build gives it read-only.
 */
public class MutableListBuilder extends ArrayList<Object> {

    public MutableListBuilder() {
    }
}
