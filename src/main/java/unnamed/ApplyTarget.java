package unnamed;

/**
 * What a PrefsHelper applies a pair of values to.
 */
public interface ApplyTarget {
}
