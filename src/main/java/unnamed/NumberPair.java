/*
 * Holds two values of any type, fixed at construction; either may be null.
 */
package unnamed;

/**
 * Two values.
 */
public final class NumberPair {
    public final Object first;
    public final Object second;

    public NumberPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
