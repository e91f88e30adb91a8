package unnamed;

/**
 * A function of the script interpreter.
 */
public abstract class JsFunction extends JsValue implements JsCallback {
}
