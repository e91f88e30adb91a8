package unnamed;

/**
 * Writes a message's fields through a writer.
 */
public interface ProtoSchema {
    void writeTo(Object message, Object writer);
}
