package unnamed;

/**
 * A playback license answer.
 */
public final class License {
}
