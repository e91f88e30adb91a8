/*
 * Protobuf-lite message with two fields, version (field number 1) and key value bytes (field
 * number 3). A single default instance is created and registered in the static block. parser,
 * newBuilder and parseFrom all work through that shared instance. The runtime calls h with a
 * method kind to get the parser, message info, a new instance, a builder or the default instance.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.g;

public final class TinkKeyProto extends g {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final TinkKeyProto DEFAULT_INSTANCE;
   /**
    * An unset message has empty key bytes and version 0.
    */
   private ByteString keyValue_ = ByteString.EMPTY;
   private int version_;
   private static volatile MessageParser PARSER;

   static {
      TinkKeyProto defaultInstance = new TinkKeyProto();
      DEFAULT_INSTANCE = defaultInstance;
      g.t(TinkKeyProto.class, defaultInstance);
   }

   public static MessageParser parser() {
      return DEFAULT_INSTANCE.k();
   }

   /**
    * Static setter that writes the key value field directly; a null message fails at getClass.
    */
   public static void setKeyValue(TinkKeyProto message, KeyValueBytes value) {
      message.getClass();
      message.keyValue_ = value;
   }

   public static TinkKeyBuilder newBuilder() {
      return (TinkKeyBuilder) DEFAULT_INSTANCE.g();
   }

   public static TinkKeyProto parseFrom(ByteString data, ExtensionRegistry registry) {
      return (TinkKeyProto) g.r(DEFAULT_INSTANCE, data, registry);
   }

   @Override
   public final Object h(int method) {
      switch (TextUtil.methodKind(method)) {
         case 0:
            return (byte) 1;
         case 6:
            // Lazily creates one shared parser with double-checked locking; the volatile field
            // makes the finished parser visible to other threads.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (TinkKeyProto.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LibraryInitializer();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case 2:
            // Lists the backing fields version_ and keyValue_ for the runtime's field-to-member
            // mapping.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
         case 3:
            return new TinkKeyProto();
         case 4:
            return new TinkKeyBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Any method kind not handled above throws a NullPointerException.
            throw null;
      }
   }

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   public final int getVersion() {
      return this.version_;
   }
}
