package unnamed;

/**
 * The key of a value in a DataBundle.
 */
public class DataKey {

    public final String name;

    public DataKey(String name) {
        this.name = name;
    }
}
