/*
 * Rejects a map entry with a null key or a null value. The key is checked first, and each message
 * shows the other half of the entry.
 */
package unnamed;

/**
 * Checks for map entries.
 */
public final class EntryChecks {
    private EntryChecks() {
    }

    public static void requireNonNullEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
