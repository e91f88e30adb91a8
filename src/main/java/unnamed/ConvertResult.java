package unnamed;

/**
 * The outcome of converting a list: a value, nothing, or an error.
 */
public abstract class ConvertResult {
}
