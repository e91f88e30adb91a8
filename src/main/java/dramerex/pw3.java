package dramerex;

/**
 * A program received by an update.
 */
public final class pw3 {
}
