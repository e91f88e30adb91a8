package unnamed;

/**
 * Told the value picked on the page at index.
 */
public interface PageListener {
    void onPageValue(int index, int value);
}
