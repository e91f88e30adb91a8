package unnamed;

import java.util.List;

/**
 * Called with arguments in an interpreter context.
 */
public interface JsCallback {
    JsValue call(InterpreterContext context, List arguments);
}
