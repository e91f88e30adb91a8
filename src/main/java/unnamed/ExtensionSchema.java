/*
 * Contract for protobuf extensions: parse one extension from a reader, given the registry,
 * extension set and unknown-field schema, and write one extension entry through a FieldWriter.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema {
   public abstract Object parseExtension(Object containerMessage, com.google.protobuf.s reader, GeneratedMessageLite.GeneratedExtension extension, ExtensionRegistryLite registry, com.google.protobuf.q0 extensions, Object unknownFields, com.google.protobuf.g2 unknownFieldSchema) throws IOException;

   public abstract void serializeExtension(FieldWriter writer, Map.Entry extension) throws IOException;
}
