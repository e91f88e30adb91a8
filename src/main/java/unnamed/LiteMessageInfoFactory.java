/*
 * Supplies protobuf message schema info, with the behaviour chosen by the type code. Code 0
 * accepts only classes assignable to androidx.datastore.preferences.protobuf.f and reads their
 * info through that class. Any other code reports every class as unsupported and throws
 * IllegalStateException if asked for info.
 */
package unnamed;

public final class LiteMessageInfoFactory implements MessageInfoSource {
    public final int type;

    public LiteMessageInfoFactory(int i) {
        this.type = i;
    }

    /**
     * Shared instance with type 0, the only type for which isSupported can return true.
     */
    public static final LiteMessageInfoFactory DEFAULT = new LiteMessageInfoFactory(0);

    @Override // unnamed.MessageInfoSource
    public final MessageSchemaInfo getMessageInfo(Class cls) {
        switch (this.type) {
            case 0:
                MessageSchemaInfo messageInfo = null;
                if (androidx.datastore.preferences.protobuf.f.class.isAssignableFrom(cls)) {
                    try {
                        // Any exception from these calls goes to throwRuntime together with the
                        // class name.
                        messageInfo = (MessageSchemaInfo) androidx.datastore.preferences.protobuf.f.d(cls.asSubclass(androidx.datastore.preferences.protobuf.f.class)).c(3);
                    } catch (Exception e) {
                        MultiDispatchAdapter.throwRuntime("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    ArgumentChecks.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
                }
                return messageInfo;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override // unnamed.MessageInfoSource
    public final boolean isSupported(Class cls) {
        switch (this.type) {
            case 0:
                return androidx.datastore.preferences.protobuf.f.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
