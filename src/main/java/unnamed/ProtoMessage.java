/*
 * Holds one message type: a config, a name, an enabled flag, a list of items and a type code. The
 * presence of three optional fields is tracked as bits in bitField0_. One default instance is
 * built and registered when the class loads, and dynamicMethod hands out that instance, new
 * instances, builders and message info by request number.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite2 {
   private static final ProtoMessage DEFAULT_INSTANCE;
   private ProtoConfig config_;
   private int bitField0_;
   private String name_ = "";
   private boolean enabled_;
   private ProtoList items_ = ArrayBackedList.EMPTY;
   private int typeCode;

   public final boolean hasTimeout() {
      // Bit 1 of bitField0_ records presence; hasLimit and hasCount use bits 2 and 4 the same way.
      return (this.bitField0_ & 1) != 0;
   }

   public final boolean hasLimit() {
      return (this.bitField0_ & 2) != 0;
   }

   public final String getName() {
      return this.name_;
   }

   public final boolean hasCount() {
      return (this.bitField0_ & 4) != 0;
   }

   public final boolean isEnabled() {
      return this.enabled_;
   }

   public final ProtoList getItems() {
      return this.items_;
   }

   public final int getItemsCount() {
      return this.items_.size();
   }

   public static ProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * methodToInvoke 1 returns the byte 1, 3 returns a RawMessageData over the default instance, 4
    * a fresh message, 5 a builder and 6 the default instance; 2 and every other value throw a
    * NullPointerException.
    */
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

   /**
    * Maps typeCode 0 to 6 onto 1 to 7, and any other code, negative ones included, gives 1; for
    * example, typeCode 5 returns 6 and typeCode 9 returns 1.
    */
   public final int getTypeNumber() {
      int i = this.typeCode;
      if (i == 0) {
         return 1;
      }
      if (i == 1) {
         return 2;
      }
      if (i == 2) {
         return 3;
      }
      if (i == 3) {
         return 4;
      }
      if (i == 4) {
         return 5;
      }
      if (i != 5) {
         return i != 6 ? 1 : 7;
      }
      return 6;
   }

   static {
      // DEFAULT_INSTANCE is set before registration, so the registered object and the one
      // getDefaultInstance returns are the same.
      ProtoMessage defaultInstance = new ProtoMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite2.registerDefaultInstance(ProtoMessage.class, defaultInstance);
   }

   /** The builder of a Tink message (what ProtoMessage.3.java held under the same name). */
   public static final class Builder extends MessageBuilderBase implements MessageSource {
      public Builder(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
         super(defaultInstance);
      }

      @Override
      public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
         return this.defaultInstance;
      }

      @Override
      public final Object clone() {
         // Cloning returns the copy made by the base class's newCopy.
         return super.newCopy();
      }
   }
}
