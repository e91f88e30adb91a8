package unnamed;

/**
 * An event of the player, as given to its listeners.
 */
public final class PlayerEvent {
}
