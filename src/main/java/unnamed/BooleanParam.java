package unnamed;

/**
 * The parameter value used when none is given: null.
 */
public final class BooleanParam extends ParamElement {
    public static final BooleanParam DEFAULT = new BooleanParam();

    private BooleanParam() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
