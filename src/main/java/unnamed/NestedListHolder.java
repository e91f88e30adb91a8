/*
 * Starts with one empty inner list at index 0 and version 0.
 */
package unnamed;

import java.util.ArrayList;

public final class NestedListHolder {
    public final ArrayList groups;
    public int version;

    public NestedListHolder() {
        this.groups = new ArrayList();
        this.version = 0;

        this.groups.add(0, new ArrayList());
    }
}
