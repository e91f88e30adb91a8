package unnamed;

public final class ProtoDefaultInstance extends GeneratedMessageLite2 {
  public ProtoDefaultInstance() {}

  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfoData(DEFAULT_INSTANCE, "\u0004\0", null);
      case 3:
        return new ProtoDefaultInstance();
      case 4:
        return new ProtoBuilder(DEFAULT_INSTANCE) {};
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
 private static final ProtoDefaultInstance DEFAULT_INSTANCE;
  static {
    ProtoDefaultInstance defaultInstance = new ProtoDefaultInstance();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite2.registerDefaultInstance(ProtoDefaultInstance.class, defaultInstance);
}}
