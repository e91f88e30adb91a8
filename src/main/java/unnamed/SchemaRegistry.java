/*
 * Keeps one schema per message class in a shared singleton cache. getSchema returns a cached
 * schema when one is present. Otherwise it asks the factory's delegate for the class's component
 * info, builds a schema from it and stores it with putIfAbsent.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ObjectHolder2 messageInfoFactory = new ObjectHolder2(2);
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();


    public final SchemaHandler getSchema(Class messageType) {
        Charset charset = ProtoCharsets.charset;
        // A null class is reported and yields null instead of a schema.
        if (messageType == null) {
            ExceptionReporter.reportNullArgument("messageType");
            return null;
        }
        SchemaHandler schema = (SchemaHandler)this.schemaCache.get(messageType);
        if (schema != null) {
            return schema;
        } else {
            ObjectHolder2 factory = this.messageInfoFactory;
            UnknownFieldHandler unknownFields = SchemaDefaults.unknownFields;
            if (!LiteMessage.class.isAssignableFrom(messageType)) {
                int liteCheck = LiteCheckConstants.value;
            }

            ComponentInfo messageInfo = ((MultiRoleListener)factory.delegate).getComponent(messageType);
            // Bit 2 of the info flags selects SetFormatSchema; without it, a ReflectiveSchema is
            // built.
            boolean flagSet = (messageInfo.flags & 2) == 2;
            SchemaHandler newSchema;
            if (!flagSet) {
                int liteCheck = LiteCheckConstants.value;
                int instanceSchema = InstanceSchemaConstants.value;
                int listSchema = ListSchemaConstants.value;
                UnknownFieldHandler instance = SchemaDefaults.unknownFields;
                // A getSyntax() of 2 passes null extensions; any other value gets the default
                // extension handler.
                ExtensionHandler extensions = messageInfo.getSyntax() - 1 != 1 ? ExtensionDefaults.extensions : null;
                int mapSchema = MapSchemaConstants.value;
                newSchema = ReflectiveSchema.newSchema(messageInfo, instance, extensions);
            } else {
                int liteCheck = LiteCheckConstants.value;
                UnknownFieldHandler instance = SchemaDefaults.unknownFields;
                ExtensionHandler extensions = ExtensionDefaults.extensions;
                newSchema = new SetFormatSchema(instance, messageInfo.schema);
            }

            // If another thread cached a schema first, that one wins and the schema just built is
            // dropped, so all callers share one instance per class.
            SchemaHandler existing = (SchemaHandler)this.schemaCache.putIfAbsent(messageType, newSchema);
            return existing != null ? existing : newSchema;
        }
    }
}
