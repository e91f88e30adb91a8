package unnamed;

import java.util.List;

/**
 * A table index as SQLite describes it: name, uniqueness, its columns and their sort orders.
 */
public class IndexInfo {

    public final String name;

    public final boolean unique;

    public final List columns;

    /** "ASC" or "DESC" per column. */
    public final List orders;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
