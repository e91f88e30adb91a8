package unnamed;

import java.util.HashMap;

/**
 * Keeps the variables of a layout's anchors and the values fixed for them.
 */
public class LinearSolver {

    /** The position variable of one anchor. */
    public static final class Variable {
        public final Object owner;
        /** The fixed value, or null while the variable is free. */
        public Integer value;

        public Variable(Object owner) {
            this.owner = owner;
        }
    }

    private final HashMap<Object, Variable> variables = new HashMap<Object, Variable>();

    /** The variable of {@code owner}, made on first request. */
    public Variable createObjectVariable(Object owner) {
        Variable variable = variables.get(owner);
        if (variable == null) {
            variable = new Variable(owner);
            variables.put(owner, variable);
        }
        return variable;
    }

    /** Fixes the variable to {@code value}. */
    public void addEquality(Variable variable, int value) {
        variable.value = Integer.valueOf(value);
    }
}
