package unnamed;

public final class ProtoMessage extends MessageBuilderBase implements MessageSource {
   public ProtoMessage(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
      super(defaultInstance);
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return super.newCopy();
   }
}
