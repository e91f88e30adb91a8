package unnamed;

import java.util.Arrays;

/**
 * Wrapper for a copy of a byte array, compared and hashed by content.
 */
public final class BytesValue {

  /* The encapsulated bytes. */
  public final byte[] bytes;

  public BytesValue(byte[] bts, int size) {
      bytes = new byte[size];
      System.arraycopy(bts, 0, bytes, 0, size);
  }

  /**
   * Wrap a copy of a byte array in a BytesValue.
   *
   * @param data Byte array to wrap.
   * @return A BytesValue holding a copy of the array, or null after reporting an error if
   *     {@code data} is null.
   */
  public static BytesValue of(byte[] data) {
    if (data != null) {
      final int length = data.length;
          return new BytesValue(
              data,
              length <= data.length ? length : data.length);
    } else {
      Logger2.error("data must be non-null");
      return null;
    }
  }
  
  /**
   * @return A copy of the wrapped array.
   */
  public byte[] copyBytes() {
    byte[] copy = new byte[bytes.length];
    System.arraycopy(bytes, 0, copy, 0, bytes.length);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof BytesValue && Arrays.equals(((BytesValue) o).bytes, this.bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

    private static final String DIGITS = "0123456789abcdef";

    private static String toHex(byte[] my) {
        final StringBuilder hex = new StringBuilder(my.length * 2);
        for (byte b : my) {
            int b0 = b & 0xff;
            hex.append(DIGITS.charAt(b0 / 16))
                    .append(DIGITS.charAt(b0 % 16));
        }
        return hex.toString();
    }

  @Override
  public String toString() {
    return "Bytes(" + toHex(bytes) + ")";
  }

}
