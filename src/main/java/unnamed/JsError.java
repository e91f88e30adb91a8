package unnamed;

/**
 * An error value of the script interpreter.
 */
public final class JsError extends JsValue {
    public final String message;

    public JsError(String message) {
        this.message = message;
    }
}
