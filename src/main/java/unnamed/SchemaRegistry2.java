/*
 * Caches one MessageSchema per protobuf message class and builds missing schemas on demand.
 * schemaFor checks that the class is a supported message type and gets message info from the
 * factory's MessageInfoFactory. It then picks a schema by wire format, by lite or full runtime and
 * by syntax, and stores it with putIfAbsent. Two threads may both build a schema for the same
 * class, but both get back the instance that was stored first.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A schema provider that caches Schemas for the given Class.
 *
 * <p>This class is thread-safe.
 */
public final class SchemaRegistry2 {

    public static final SchemaRegistry2 DEFAULT = new SchemaRegistry2();

    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final RefreshCallback schemaFactory = new RefreshCallback(1);

    /**
     * Returns the schema for the given message type.
     */
    public final MessageSchema schemaFor(Class messageType) {
        Internal.checkNotNull(messageType, "messageType");
        ConcurrentHashMap registryCache = schemaCache;
        // A cache hit returns at once; the rest runs only the first time a class is seen, or when
        // threads race on it.
        MessageSchema schema = (MessageSchema) registryCache.get(messageType);
        if (schema == null) {
            // Create a new schema with our schema factory.
            RefreshCallback factory = schemaFactory;
            // A class that does not extend GeneratedMessageLite must extend the class held in
            // com.google.protobuf.v1.a; if that field is null, the check passes.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class generatedMessageClass = com.google.protobuf.v1.a;
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    ArgumentErrors.raise("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    return null;
                }
            }
            MessageInfo messageInfo = ((MessageInfoFactory) factory.messageInfoFactory).messageInfoFor(messageType);
            MessageSchema newSchema;
            // Message-set wire format gets an m1 schema built from an unknown-field schema, an
            // extension schema and the default instance; lite classes use the lite extension
            // schema, while others need ExtensionSchemas.FULL and raise a state error when it is
            // null.
            if (messageInfo.isMessageSetWireFormat()) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    com.google.protobuf.h2 unknownFieldSchema = com.google.protobuf.v1.c;
                    com.google.protobuf.h0 extensionSchema = ExtensionSchemas.LITE;
                    MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    newSchema = new com.google.protobuf.m1(unknownFieldSchema, extensionSchema, defaultInstance);
                } else {
                    com.google.protobuf.g2 unknownFieldSchema = com.google.protobuf.v1.b;
                    FullExtensionSchema extensionSchema = ExtensionSchemas.FULL;
                    if (extensionSchema == null) {
                        StateErrors.raise("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    newSchema = new com.google.protobuf.m1(unknownFieldSchema, extensionSchema, defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                // Proto3 lite messages pass null for the extension schema, where other syntaxes
                // pass ExtensionSchemas.LITE.
                switch (messageInfo.getSyntax()) {
                    case PROTO3:
                        newSchema = com.google.protobuf.l1.B(messageInfo, NewInstanceSchemas.LITE,
                                com.google.protobuf.e1.b, com.google.protobuf.v1.c, null, MapFieldSchemas.LITE);
                        break;
                    default:
                        newSchema = com.google.protobuf.l1.B(messageInfo, NewInstanceSchemas.LITE,
                                com.google.protobuf.e1.b, com.google.protobuf.v1.c, ExtensionSchemas.LITE,
                                MapFieldSchemas.LITE);
                        break;
                }
            } else {
                // Full-runtime messages mirror the lite choice with the FULL instance, list-field,
                // unknown-field and map-field schemas, and the non-proto3 case also needs
                // ExtensionSchemas.FULL to be non-null.
                switch (messageInfo.getSyntax()) {
                    case PROTO3:
                        newSchema = com.google.protobuf.l1.B(messageInfo, NewInstanceSchemas.FULL,
                                com.google.protobuf.e1.a, com.google.protobuf.v1.b, null, MapFieldSchemas.FULL);
                        break;
                    default:
                        {
                            NewInstanceSchema newInstanceSchema = NewInstanceSchemas.FULL;
                            com.google.protobuf.c1 listFieldSchema = com.google.protobuf.e1.a;
                            com.google.protobuf.g2 unknownFieldSchema = com.google.protobuf.v1.b;
                            FullExtensionSchema extensionSchema = ExtensionSchemas.FULL;
                            if (extensionSchema != null) {
                                newSchema = com.google.protobuf.l1.B(messageInfo, newInstanceSchema, listFieldSchema,
                                        unknownFieldSchema, extensionSchema, MapFieldSchemas.FULL);
                                break;
                            }
                            StateErrors.raise("Protobuf runtime is not correctly loaded.");
                            return null;
                        }
                }
            }

            Internal.checkNotNull(messageType, "messageType");
            Internal.checkNotNull(newSchema, "schema");
            // With putIfAbsent, the first stored schema wins: if another thread stored one for the
            // same class in the meantime, that one is returned and newSchema is dropped.
            MessageSchema existing = (MessageSchema) registryCache.putIfAbsent(messageType, newSchema);
            if (existing != null) {
                return existing;
            }
            return newSchema;
        }
        return schema;
    }

}
