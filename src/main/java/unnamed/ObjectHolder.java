/*
 * Contract for a resettable holder that reports its size, element type and value.
 */
package unnamed;

public interface ObjectHolder {
    int getSize();
    Class getElementType();
    Object get();
    void reset();
}
