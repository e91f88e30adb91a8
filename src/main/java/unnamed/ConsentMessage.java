package unnamed;

/**
 * A consent protobuf message; its schema computes its size.
 */
public abstract class ConsentMessage {
    public abstract int serializedSize(MessageSchema2 schema);
}
