/*
 * Declares a single int-returning size() for types that expose a count.
 */
package unnamed;

public interface CountProvider {

    int size();
}
