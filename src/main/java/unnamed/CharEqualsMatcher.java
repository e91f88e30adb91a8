package unnamed;

import com.google.common.base.Predicate;

public final class CharEqualsMatcher implements Predicate {

  public final char matchChar;

  public CharEqualsMatcher(char c) {
    this.matchChar = c;
  }

  public final boolean matches(char c) {
    return c == this.matchChar;
  }

  @Override
  public final boolean apply(Object obj) {
    // Unboxing means a null or non-Character argument throws.
    return matches(((Character) obj).charValue());
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CharMatcher.is('");
    // Writes the char as a six-character unicode escape sequence
    char[] cArr = new char[6];
    cArr[0] = '\\';
    cArr[1] = 'u';
    cArr[2] = 0;
    cArr[3] = 0;
    cArr[4] = 0;
    cArr[5] = 0;
    char c = this.matchChar;
    for (int i = 0; i < 4; i++) {
      cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
      c = (char) (c >> 4);
    }
    builder.append(String.copyValueOf(cArr));
    builder.append("')");
    return builder.toString();
  }
}
