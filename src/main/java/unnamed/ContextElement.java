package unnamed;

/**
 * A context, or one element of it: folding runs the operation over its elements, starting from
 * initial.
 */
public interface ContextElement {
    Object fold(Object initial, ContinuationFactory operation);
}
