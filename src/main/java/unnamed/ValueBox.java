package unnamed;

/**
 * A primitive class of the key registry: authenticated encryption with associated data.
 */
public interface ValueBox {
}
