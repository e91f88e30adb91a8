package yads;

/**
 * Checks fraction and factor settings: a and b take a fraction from 0 to 1 (b may be absent), c a
 * positive factor and d an optional factor that is not negative.
 */
public final class db1 {
    private db1() {
    }

    public static boolean a(double value) {
        return value >= 0.0 && value <= 1.0;
    }

    public static boolean b(Double value) {
        return value == null || a(value);
    }

    public static boolean c(Double value) {
        return value != null && value > 0.0;
    }

    public static boolean d(Double value) {
        return value == null || value >= 0.0;
    }
}
