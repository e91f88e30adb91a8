package unnamed;

/**
 * An entry of the app library screen.
 */
public final class LibraryItem {
    public final int itemId;

    public LibraryItem(int itemId) {
        this.itemId = itemId;
    }
}
