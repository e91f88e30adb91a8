package unnamed;

/**
 * The registry a MultiRoleListener of kind 27 stands for; it keeps no state of its own.
 */
public final class EventRegistry {
}
