/*
 * Adds unwrap to List, which returns an object the implementation chooses.
 */
package unnamed;

import java.util.List;

public interface ListWrapper extends List {
    Object unwrap();
}
