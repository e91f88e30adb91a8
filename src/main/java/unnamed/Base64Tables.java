package unnamed;

/**
 * The Base64 decoding table: each byte's 6-bit value, -2 for the padding '=', -1 for the
 * characters that are skipped.
 */
public final class Base64Tables {
    public static final int[] DECODE_TABLE = new int[256];

    static {
        java.util.Arrays.fill(DECODE_TABLE, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            DECODE_TABLE[alphabet.charAt(i)] = i;
        }
        DECODE_TABLE['='] = -2;
    }

    private Base64Tables() {
    }
}
