/*
 * A builder over a Tink-shaded protobuf message: clone delegates to cloneBuilder, and
 * getDefaultInstanceForType returns the defaultInstance field inherited from the superclass.
 */
package unnamed;

public final class ProtobufMessageWrapper extends TinkMessageBuilder
    implements DefaultInstanceProvider
{
  @Override
  public final Object clone() {
    return cloneBuilder();
  }
  
  @Override
  public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public ProtobufMessageWrapper(com.google.crypto.tink.shaded.protobuf.g protobuf) {
    super(protobuf);
  }
}
