package unnamed;

/**
 * A callback whose job is chosen by kind (kind 17 is the failure side of a task's callbacks).
 */
public final class MultiRoleHandler {
    public final int kind;

    public MultiRoleHandler(int kind) {
        this.kind = kind;
    }
}
