package unnamed;

/**
 * A fragment as the lifecycle dispatcher sees it: it belongs to the manager that holds it.
 */
public class ActivityRecord {
    public FragmentHost parentManager;

    /** The manager this fragment is attached to; throws while it is attached to none. */
    public FragmentHost getParentManager() {
        FragmentHost manager = this.parentManager;
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
