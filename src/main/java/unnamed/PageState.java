package unnamed;

/**
 * A page's position and the listener told about values picked on it.
 */
public final class PageState {
    public final int index;
    public PageListener listener;

    public PageState(int index) {
        this.index = index;
    }
}
