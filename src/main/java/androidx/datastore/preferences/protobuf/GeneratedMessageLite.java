package androidx.datastore.preferences.protobuf;

import unnamed.SchemaRegistry3;

/**
 * A generated lite message. A message starts mutable; once frozen with markImmutable it must not
 * change again (builders copy it first). c(method) is the message's generated dispatch, by
 * method code: 4 makes a new mutable instance of the message's class, 5 a new builder for it.
 */
public abstract class GeneratedMessageLite {
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;

    private boolean mutable = true;

    public abstract Object c(int method);

    public boolean isMutable() {
        return this.mutable;
    }

    public void markImmutable() {
        this.mutable = false;
    }

    public GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) c(NEW_MUTABLE_INSTANCE);
    }

    /** Whether the message's schema finds all its required fields set. */
    public static boolean isInitialized(GeneratedMessageLite message, boolean shouldMemoize) {
        return SchemaRegistry3.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
    }
}
