package unnamed;

/**
 * A number of the script interpreter.
 */
public final class JsNumber extends JsValue {
    public final Double value;

    public JsNumber(Double value) {
        this.value = value;
    }

    /** 0 and NaN are false. */
    @Override
    public Boolean asBoolean() {
        double v = value;
        return !(v == 0.0 || Double.isNaN(v));
    }
}
