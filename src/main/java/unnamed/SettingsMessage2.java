/*
 * A lite message whose dynamicMethod answers the runtime by request code with a marker byte,
 * schema info, a new instance, a builder or the shared default instance. The static block creates
 * and registers the default instance when the class loads.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage {
   private static final SettingsMessage2 DEFAULT_INSTANCE;
   private int bitField0;
   private SettingsFirstPart firstField;
   private SettingsThirdPart fourthField;
   private SettingsSecondPart secondField;
   private int thirdField;

   @Override
   public final Object dynamicMethod(int n) {
      // Codes are one-based: 1 gives the byte 1, 3 schema info, 4 a new message, 5 a builder and 6
      // the default instance. Every other code, including 2, reaches throw null.
      int j = n - 1;
      if (j != 0) {
         if (j == 2) {
            // Apart from the default instance, the schema's object array carries one verifier
            // instance.
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{
               "", "", "", "", "", SettingsModeVerifier.INSTANCE
            });
         } else if (j == 3) {
            return new SettingsMessage2();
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
      // The instance returned for code 6 is the one registered here.
      LiteMessage.registerDefaultInstance(SettingsMessage2.class, (LiteMessage)(DEFAULT_INSTANCE = new SettingsMessage2()));
   }
}
