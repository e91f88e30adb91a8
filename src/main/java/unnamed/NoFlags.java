/*
 * Exposes NO_FLAGS, set to zero in the static initializer.
 */
package unnamed;

public abstract class NoFlags {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        int value = FlagDefaults.NONE;
    }
}
