package unnamed;

/**
 * Turns a TransformInput into a result of any type.
 */
public interface Transformer {
	public Object apply(TransformInput input);
}
