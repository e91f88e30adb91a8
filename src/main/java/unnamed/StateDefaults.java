package unnamed;

/**
 * The value a state flow holds before its first state.
 */
public final class StateDefaults {
    public static final Object INITIAL = new Object() {
        @Override
        public String toString() {
            return "Initial";
        }
    };

    private StateDefaults() {
    }
}
