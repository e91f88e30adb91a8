package unnamed;

/**
 * One side (or the baseline) of a layout widget: its margin and its variable in the solver.
 */
public class WidgetAnchor {

    public int margin;

    public LinearSolver.Variable solverVariable;
}
