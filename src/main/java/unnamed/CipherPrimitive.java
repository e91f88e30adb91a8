package unnamed;

/**
 * A primitive class of the key registry: Encrypts and decrypts with associated data.
 */
public interface CipherPrimitive {
}
