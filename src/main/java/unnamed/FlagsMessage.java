/*
 * A lite message whose dynamicMethod answers the runtime by request code with a marker byte,
 * schema info, a new instance, a builder or the shared default instance. The default instance is
 * created and registered in the static block when the class loads.
 */
package unnamed;

public final class FlagsMessage extends LiteMessage {
   private static final FlagsMessage DEFAULT_INSTANCE;
   private int bitField0;
   private int firstField = 0;
   private Object secondField;
   private int thirdField;
   private int fourthField;
   private int fifthField;

   @Override
   public final Object dynamicMethod(int n) {
      // Codes are one-based. Code 1 returns the byte 1, 3 returns schema info, 4 a new message, 5
      // a builder and 6 the default instance. Any other code, including 2, reaches throw null and
      // raises NullPointerException.
      int j = n - 1;
      if (j != 0) {
         if (j == 2) {
            // The object array gives the schema two verifier instances and five case classes along
            // with the default instance.
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{
               "", "", "", "", "", FlagsTypeVerifier.INSTANCE, "", FlagsModeVerifier.INSTANCE, FlagsFirstCase.class, FlagsSecondCase.class, FlagsThirdCase.class, FlagsFourthCase.class, FlagsFifthCase.class
            });
         } else if (j == 3) {
            return new FlagsMessage();
         } else if (j == 4) {
            return new LiteMessageBuilder(DEFAULT_INSTANCE);
         } else if (j != 5) {
            throw null;
         } else {
            return DEFAULT_INSTANCE;
         }
      } else {
         return (byte)1;
      }
   }

   static {
      // DEFAULT_INSTANCE is assigned inside the registration call, so the object registered is the
      // same one that code 6 returns.
      LiteMessage.registerDefaultInstance(FlagsMessage.class, (LiteMessage)(DEFAULT_INSTANCE = new FlagsMessage()));
   }
}
