package unnamed;

/**
 * A billing protobuf message; the schema writer computes its size.
 */
public abstract class MessageSchema {
    public abstract int computeSize(SchemaWriter schemaWriter);
}
