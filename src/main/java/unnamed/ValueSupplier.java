/*
 * Declares getValue, which returns one value as a plain Object.
 */
package unnamed;

public interface ValueSupplier {
    Object getValue();
}
