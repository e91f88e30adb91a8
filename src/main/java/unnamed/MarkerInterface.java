/*
 * Adds no members of its own; it only gives FlowSource implementers a second type to be known by.
 */
package unnamed;

public interface MarkerInterface extends FlowSource {
}
