/*
 * A response body whose value is a raw content-type string when kind is 0 and an already parsed
 * ContentType otherwise. getSource likewise casts the source to StreamDataSource for kind 0 and to
 * DataBuffer for any other kind.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TypedValueHolder
  extends ResponseBodyBase
{
  public final int kind;
  public final Object value;
  public final long amount;
  public final DataSource source;
  
  public TypedValueHolder(Object value, long amount, DataSource source, int kind) {
    this.kind = kind;
    this.value = value;
    this.amount = amount;
    this.source = source;
  }
  
  @Override
  public final long getAmount() { return amount; }
  
  @Override
  public final ContentType getValue() {
    // Kind 0 parses the string again on every call; a null string, or one rejected with
    // IllegalArgumentException, gives null.
    switch (kind) {
      case 0: {
        String string = (String) value;
        ContentType contentType = null;
        if (string != null) {
          Pattern pattern = ContentType.typePattern;
          try {
            contentType = JsonModelParser.parseContentType(string);
          } catch (IllegalArgumentException exception) {
            // an unparsable type is reported as no type
          }
        }
        return contentType;
      }
      default:
        return (ContentType) value;
    }
  }
  
  @Override
  public final DataSource getSource() {
    // A source whose type does not match its kind throws ClassCastException here.
    switch (kind) {
      case 0:
        return (StreamDataSource) source;
      default:
        return (DataBuffer) source;
    }
  }

}
