package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Decodes Base64 text of one alphabet; line breaks and other whitespace are skipped.
 */
public final class Base64Decoder {
    public final Base64Alphabet alphabet;

    /** The padding character that may end the text, or null when the text has none. */
    public final Character paddingChar;

    public Base64Decoder(Base64Alphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /**
     * The bytes the text encodes. Text that is not valid (a character outside the alphabet, a
     * dangling digit, padding where there should be none) gives an empty array.
     */
    public byte[] decode(CharSequence text) {
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c)) {
                digits.append(c);
            }
        }
        int end = digits.length();
        if (paddingChar != null) {
            while (end > 0 && digits.charAt(end - 1) == paddingChar.charValue()) {
                end--;
            }
        }
        // One leftover digit cannot hold a whole byte.
        if (end % 4 == 1) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(end * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < end; i++) {
            int value = alphabet.valueOf(digits.charAt(i));
            if (value < 0) {
                return new byte[0];
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
