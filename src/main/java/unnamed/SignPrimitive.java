package unnamed;

/**
 * A primitive class of the key registry: Signs data with a private key.
 */
public interface SignPrimitive {
}
