/*
 * Mutable record of a priority, an ic1 observer, four counters and a current and a target l02
 * state.
 */
package unnamed;

public final class StateRecord {

    public int priority;

    public boolean activated;

    public int startedCount;

    public int activeCount;

    public int createdCount;

    public int destroyedCount;

    public ic1 observer;

    public l02 currentState;

    public l02 targetState;

    public StateRecord() {
    }

    /**
     * Both states start at RESUMED and activated is false; the three-argument constructor differs
     * only by setting activated to true, and its int is unused.
     */
    public StateRecord(int priority, ic1 observer) {
        this.priority = priority;
        this.observer = observer;
        this.activated = false;
        l02 state = l02.RESUMED;
        this.currentState = state;
        this.targetState = state;
    }

    public StateRecord(int priority, ic1 observer, int ignored) {
        this.priority = priority;
        this.observer = observer;
        this.activated = true;
        l02 state = l02.RESUMED;
        this.currentState = state;
        this.targetState = state;
    }

}
