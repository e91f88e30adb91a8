/*
 * Holds a shared default Marker built with the argument 3.
 */
package unnamed;

public interface Constants2 {
    Marker DEFAULT = new Marker(3);
}
