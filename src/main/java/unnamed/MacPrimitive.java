package unnamed;

/**
 * A primitive class of the key registry: Computes and verifies message authentication codes.
 */
public interface MacPrimitive {
}
