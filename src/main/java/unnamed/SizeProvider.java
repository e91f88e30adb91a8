/*
 * Single-method interface for objects that report an integer size.
 */
package unnamed;

public interface SizeProvider {
    int getSize();
}
