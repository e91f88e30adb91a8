package unnamed;

/**
 * A part that a multi-role listener is built from.
 */
public interface Component {
}
