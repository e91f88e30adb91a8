package unnamed;

/**
 * A primitive class of the key registry: Verifies signatures with a public key.
 */
public interface VerifyPrimitive {
}
