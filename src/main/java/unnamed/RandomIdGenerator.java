/*
 * Builds a 22-character URL-safe Base64 identifier from a random UUID whose first byte is
 * rewritten with the versionMask and versionBits constants.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator
{
    public static final byte versionBits;
    public static final byte versionMask;

    static {
        versionBits = Byte.parseByte("", 2);
        versionMask = Byte.parseByte("", 2);
    }

    public static String generateId() {

        // The two putLong calls fill bytes 0 to 15, leaving byte 16 spare.
        byte[] uuidBytes = new byte[17];
        UUID uuid = UUID.randomUUID();
        ByteBuffer byteBuffer = ByteBuffer.wrap(uuidBytes);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());

        // Keep the original first byte in the spare slot, then replace it with the masked bits.
        byte[] uuidWithReversedBytes = byteBuffer.array();
        uuidWithReversedBytes[16] = uuidWithReversedBytes[0];
        uuidWithReversedBytes[0] = (byte) ((uuidWithReversedBytes[0] & versionMask) | versionBits);

        // Seventeen bytes encode to 23 characters without padding; keeping 22 characters keeps 132
        // bits, which are all 16 UUID bytes plus the top four bits of the saved first byte.
        byte[] base64Bytes = Base64.encode(uuidWithReversedBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        String base64String = new String(base64Bytes, Charset.defaultCharset());

        return base64String.substring(0, 22);
    }
}
