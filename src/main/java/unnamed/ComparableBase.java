/*
 * Abstract base that declares raw Comparable and leaves compareTo to subclasses.
 */
package unnamed;

public abstract class ComparableBase implements Comparable {
}
