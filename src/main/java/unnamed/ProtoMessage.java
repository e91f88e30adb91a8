package unnamed;

public final class ProtoMessage extends GeneratedMessageLite2 {
   private static final ProtoMessage DEFAULT_INSTANCE;
   private ProtoConfig config_;
   private int bitField0_;

   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      switch(methodToInvoke - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            return new RawMessageData(DEFAULT_INSTANCE, "", new Object[]{"", ""});
         case 3:
            return new ProtoMessage();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage defaultInstance = new ProtoMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite2.registerDefaultInstance(ProtoMessage.class, defaultInstance);
   }
}
