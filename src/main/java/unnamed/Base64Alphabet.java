package unnamed;

import java.util.Arrays;

/**
 * The 64 digits of a Base64 encoding.
 */
public final class Base64Alphabet {
    public static final Base64Alphabet STANDARD = new Base64Alphabet("base64()", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");

    public static final Base64Alphabet URL_SAFE = new Base64Alphabet("base64Url()", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    public final String name;

    public final char[] chars;

    /** Digit value of each ASCII character, -1 for characters that are not digits. */
    private final int[] values = new int[128];

    public Base64Alphabet(String name, String digits) {
        this.name = name;
        this.chars = digits.toCharArray();
        Arrays.fill(values, -1);
        for (int i = 0; i < chars.length; i++) {
            values[chars[i]] = i;
        }
    }

    /** The value 0 to 63 of the digit, or -1 when c is not one. */
    public int valueOf(char c) {
        return c < 128 ? values[c] : -1;
    }

    @Override
    public String toString() {
        return name;
    }
}
