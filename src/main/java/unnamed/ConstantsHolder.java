package unnamed;

public abstract class ConstantsHolder {

    public static final int NONE;

    static {
        NONE = 0;
        // Reading the field makes sure SharedDefaults is initialised together with this class.
        SharedDefaults defaults = SharedDefaults.DEFAULT;
    }
}
