package unnamed;

/**
 * A loaded ad, as handed to its load callback.
 */
public final class LoadedAdHandle {
}
