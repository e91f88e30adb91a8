package unnamed;

/**
 * Wraps a completion value that is itself an incomplete state, so it is not taken for one.
 */
public final class IncompleteStateBox {
    public final Object state;

    public IncompleteStateBox(Object state) {
        this.state = state;
    }
}
