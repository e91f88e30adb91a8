/*
 * Lite message holding a mode value and a repeated list of SettingsItem entries, with
 * dynamicMethod answering the runtime from a default instance registered at class load.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
  private static final SettingsMessage DEFAULT_INSTANCE;
  private int bitField0 = 0;
  /**
   * New instances start with a mode of 1 rather than 0.
   */
  private int mode = 1;
  private MessageList items = ArrayBackedList.EMPTY;

  @Override
  public final Object dynamicMethod(int method) {
    // After subtracting one, 0 gives byte 1, 2 the message info, 3 a new instance, 4 a builder and
    // 5 the default; any other number throws.
    int i = method - 1;
    if (i != 0) {
      if (i != 2) {
        if (i != 3) {
          if (i != 4) {
            if (i != 5) {
              throw null;
            } else {
              return DEFAULT_INSTANCE;
            }
          } else {
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
          }
        } else {
          return new SettingsMessage();
        }
      } else {
        // Besides the field entries, the info lists ModeVerifier.INSTANCE and SettingsItem.class.
        Object[] objects = {"", "", ModeVerifier.INSTANCE, "", SettingsItem.class};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
    } else {
      return (byte) 1;
    }
  }

  static {
    SettingsMessage defaultInstance = new SettingsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
  }
}
