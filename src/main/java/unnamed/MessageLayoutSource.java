package unnamed;

/**
 * Knows the layout of some message classes.
 */
public interface MessageLayoutSource {
    boolean hasComponent(Class cls);

    MessageLayout layoutFor(Class cls);
}
