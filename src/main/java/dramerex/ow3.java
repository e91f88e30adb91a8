package dramerex;

/**
 * A response to a program update request.
 */
public final class ow3 {
}
