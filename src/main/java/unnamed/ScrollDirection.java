/*
 * Two scroll directions, top-down and bottom-up, carrying no extra state.
 */
package unnamed;

public enum ScrollDirection {
TOP_DOWN,
BOTTOM_UP;

    private ScrollDirection() {
    }
}
