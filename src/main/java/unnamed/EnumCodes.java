package unnamed;

/**
 * Equality and hashing of enum values kept as int codes (0 for none).
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    public static boolean isEqual(int code, int otherCode) {
        return code == otherCode;
    }

    public static int hashOf(int code) {
        return Integer.hashCode(code);
    }
}
