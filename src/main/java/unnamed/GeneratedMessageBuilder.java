/*
 * Copy-on-write builder: it holds one message, which may be frozen, and swaps in a fresh mutable
 * copy before changes. build and clone both freeze the held message, so afterwards ensureMutable
 * must run before any change to it. The frozen instance can then be shared safely by the returned
 * message or by the cloned builder.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzso;

public abstract class GeneratedMessageBuilder implements Cloneable {
    public GeneratedMessageLite2 message;
    public final GeneratedMessageLite2 defaultInstance;

    /**
     * A mutable default instance is rejected; the working message starts as the object that
     * runMethod(4) returns.
     */
    public GeneratedMessageBuilder(GeneratedMessageLite2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            ArgumentChecks.fail("Default instance must be immutable.");
            throw null;
        } else {
            this.message = (GeneratedMessageLite2) defaultInstance.runMethod(4);
        }
    }

    public final GeneratedMessageLite2 build() {
        boolean mutable = this.message.isMutable();
        GeneratedMessageLite2 message = this.message;
        if (mutable) {
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            message = this.message;
        }
        // Initialization check: a memoized byte of 1 passes and 0 fails; any other value asks the
        // schema and then calls runMethod(2). A failure throws zzso.
        boolean initialized = true;
        byte memoized = (Byte) message.runMethod(1);
        if (memoized != 1) {
            if (memoized == 0) {
                initialized = false;
            } else {
                initialized = SchemaRegistry.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
                message.runMethod(2);
            }
        }
        if (!initialized) {
            throw new zzso("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return message;
    }

    /**
     * Merges the frozen message into a fresh runMethod(4) instance and keeps that copy, leaving
     * the frozen one untouched.
     */
    public final void ensureMutable() {
        if (!this.message.isMutable()) {
            GeneratedMessageLite2 fresh = (GeneratedMessageLite2) this.defaultInstance.runMethod(4);
            GeneratedMessageLite2 message = this.message;
            SchemaRegistry.INSTANCE.schemaFor(fresh.getClass()).mergeFrom(fresh, message);
            this.message = fresh;
        }
    }

    @Override
    public final Object clone() {
        GeneratedMessageBuilder copy = (GeneratedMessageBuilder) this.defaultInstance.runMethod(5);
        boolean mutable = this.message.isMutable();
        GeneratedMessageLite2 message = this.message;
        if (mutable) {
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            message = this.message;
        }
        copy.message = message;
        return copy;
    }
}
