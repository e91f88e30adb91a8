package unnamed;

/**
 * Told an index (a position, a page, a step) once it is known.
 */
public interface IndexCallback {
    void onIndex(int index);
}
