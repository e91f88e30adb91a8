/*
 * Lite message type holding a header and a body, whose dynamicMethod answers the runtime's
 * requests by number from one default instance registered when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite2 {
  private static final ConfigMessage2 DEFAULT_INSTANCE;
  private int bitField0;
  private ConfigHeader header;
  private ConfigBody body;

  @Override
  public final Object dynamicMethod(int method) {
    // After subtracting one, 0 gives byte 1, 2 the message info, 3 a fresh instance, 4 a builder
    // and 5 the default instance; any other number throws.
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
            return new ConfigMessage2Builder(DEFAULT_INSTANCE);
          }
        } else {
          return new ConfigMessage2();
        }
      } else {
        Object[] objects = {"", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      }
    } else {
      return (byte) 1;
    }
  }

  static {
    // Registering in the static block makes the instance available by class as soon as the class
    // loads.
    ConfigMessage2 defaultInstance = new ConfigMessage2();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite2.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
  }
}
