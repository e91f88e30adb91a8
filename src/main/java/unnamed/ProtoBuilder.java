/*
 * Builds protobuf-lite messages around a working instance that starts as a mutable copy of an
 * immutable default. buildPartial freezes that instance in place through its schema and returns
 * it, and build also rejects a result that is not initialized. ensureMutable copies a frozen
 * instance into a fresh mutable one, so edits never reach an already built message. clone hands
 * the frozen instance to a new builder.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.UninitializedMessageException;

public abstract class ProtoBuilder implements Cloneable {
    public final androidx.datastore.preferences.protobuf.GeneratedMessageLite defaultInstance;
    public androidx.datastore.preferences.protobuf.GeneratedMessageLite instance;

    public ProtoBuilder(androidx.datastore.preferences.protobuf.GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default is rejected, because every working copy is created from it.
        if (defaultInstance.isMutable()) {
            ArgumentChecks.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final androidx.datastore.preferences.protobuf.GeneratedMessageLite build() {
        androidx.datastore.preferences.protobuf.GeneratedMessageLite result = buildPartial();
        result.getClass();
        // A result that fails the initialization check raises UninitializedMessageException
        // instead of being returned.
        if (androidx.datastore.preferences.protobuf.GeneratedMessageLite.isInitialized(result, true)) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    public final androidx.datastore.preferences.protobuf.GeneratedMessageLite buildPartial() {
        // Freezing happens only once. Later calls find the instance immutable and return the same
        // object.
        if (this.instance.isMutable()) {
            androidx.datastore.preferences.protobuf.GeneratedMessageLite result = this.instance;
            SchemaRegistry3 schemaRegistry = SchemaRegistry3.INSTANCE;
            schemaRegistry.getClass();
            schemaRegistry.schemaFor(result.getClass()).makeImmutable(result);
            result.markImmutable();
            return this.instance;
        }
        return this.instance;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            // Copy the current state into a fresh mutable instance.
            androidx.datastore.preferences.protobuf.GeneratedMessageLite newInstance = this.defaultInstance.newMutableInstance();
            androidx.datastore.preferences.protobuf.GeneratedMessageLite oldInstance = this.instance;
            SchemaRegistry3 schemaRegistry = SchemaRegistry3.INSTANCE;
            schemaRegistry.getClass();
            schemaRegistry.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);
            this.instance = newInstance;
        }
    }

    @Override
    public final Object clone() {
        // Creates a new builder of the same type from the default instance.
        ProtoBuilder builder = (ProtoBuilder) this.defaultInstance.c(5);
        // buildPartial freezes this builder's instance, so both builders then hold the same frozen
        // message, which ensureMutable copies rather than edits.
        builder.instance = buildPartial();
        return builder;
    }

}
