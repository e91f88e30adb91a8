package unnamed;

/**
 * Makes the primitive of a key registry entry from its key.
 */
public interface ConversionFactory {
}
