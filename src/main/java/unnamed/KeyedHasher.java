/*
 * Supplies an int key for any object through getSortKey.
 */
package unnamed;

public interface KeyedHasher {
    int getSortKey(Object input);
}
