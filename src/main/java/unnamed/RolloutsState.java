package unnamed;

import java.util.Set;

/**
 * The rollout assignments of the active remote-config template.
 */
public final class RolloutsState {
    public final Set assignments;

    public RolloutsState(Set assignments) {
        this.assignments = assignments;
    }
}
