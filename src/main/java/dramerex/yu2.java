package dramerex;

/**
 * The input of a program update request.
 */
public final class yu2 {
}
