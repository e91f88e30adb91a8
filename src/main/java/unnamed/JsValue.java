package unnamed;

/**
 * A value of the script interpreter.
 */
public abstract class JsValue {
    /** The value's truth: true unless a subclass says otherwise. */
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }
}
