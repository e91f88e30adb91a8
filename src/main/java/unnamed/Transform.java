/*
 * Single-method function that maps one object to another.
 */
package unnamed;

public interface Transform {
    Object apply(Object obj);
}
