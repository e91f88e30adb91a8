package unnamed;

/**
 * Markers of a coroutine's completion state.
 */
public final class JobStates {
    private JobStates() {
    }

    /** Returned while completion waits for children to finish. */
    public static final Object waitingMarker = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    /** The state's value: a boxed incomplete state gives the state it holds. */
    public static Object unboxState(Object state) {
        if (state instanceof IncompleteStateBox) {
            return ((IncompleteStateBox) state).state;
        }
        return state;
    }
}
