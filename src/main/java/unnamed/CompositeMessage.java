/*
 * Message type registered with the GeneratedMessageLite2 runtime through one default instance that
 * is built when the class loads.
 */
package unnamed;

public final class CompositeMessage extends GeneratedMessageLite2 {
	private static final CompositeMessage DEFAULT_INSTANCE;
	// Field names are resolved reflectively by the message runtime
	private int zzd;
	private EmbeddedMessage zze;
	private ProtoMessage6 zzf;
	private int zzg;

	static {
		CompositeMessage instance = new CompositeMessage();
		DEFAULT_INSTANCE = instance;
		GeneratedMessageLite2.registerDefaultInstance(CompositeMessage.class, instance);
	}

	/**
	 * Dispatches on i - 1: 0 returns (byte) 1, 2 the MessageInfo schema, 3 a new instance, 4 a
	 * MessageBuilder, 5 the default instance; any other value, such as i = 2, throws
	 * NullPointerException via throw null.
	 */
	@Override
	public final Object dynamicMethod(int i) {
		int i2 = i - 1;
		if (i2 != 0) {
			if (i2 != 2) {
				if (i2 == 3) {
					return new CompositeMessage();
				}
				if (i2 != 4) {
					if (i2 == 5) {
						return CompositeMessage.DEFAULT_INSTANCE;
					}
					throw null;
				}
				return new MessageBuilder(CompositeMessage.DEFAULT_INSTANCE);
			}
			return new MessageInfo(CompositeMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", IntParam.VERIFIER, ""});
		}
		return (byte) 1;
	}
}
