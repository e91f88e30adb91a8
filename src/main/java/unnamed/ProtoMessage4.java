/*
 * Message class whose default instance is registered with GeneratedMessageLite2 at class load.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite2 {
   private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
   private int zzd;
   private int zze;
   private ProtoMessage zzf;

   static {
      GeneratedMessageLite2.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
   }

   public ProtoMessage4() {
   }

   @Override
   public final Object dispatch(int opId) {
      // Ids are shifted down by one: 1 gives byte 1, 3 schema info over the default instance, 4 a
      // new message, 5 a builder and 6 the default instance; 2 and any other id throw
      // NullPointerException.
      switch(opId - 1) {
         default:
            throw null;
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", SharedConstants.valueVerifier, ""};
            ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objects);
         case 3:
            return new ProtoMessage4();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
