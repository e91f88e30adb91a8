/*
 * Abstract base declaring Comparable, which leaves compareTo to its subclasses.
 */
package unnamed;

public abstract class ComparableBase2 implements Comparable {}
