/*
 * Turns raw bytes into a key object of the class that getKeyClass reports.
 */
package unnamed;

public interface KeyParser {
    Class getKeyClass();

    Object parseKey(byte[] bytes);
}
