package unnamed;

/**
 * Rounding helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The nearest int, halves rounded up: 2.5f gives 3, -2.5f gives -2. */
    public static int round(float value) {
        return Math.round(value);
    }
}
