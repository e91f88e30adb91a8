package unnamed;

/**
 * Evaluates a script value in a context.
 */
public interface ValueResolver {
    JsValue resolve(InterpreterContext context, JsValue value);
}
