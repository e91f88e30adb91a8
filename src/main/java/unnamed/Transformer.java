package unnamed;

/**
 * Turns an input into a result of any type.
 */
public interface Transformer {
	public Object apply(Object input);
}
