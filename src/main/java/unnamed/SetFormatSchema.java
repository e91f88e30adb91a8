package unnamed;

/**
 * The schema of a message type in the message-set wire format: its unknown-field handler and its
 * default instance.
 */
public final class SetFormatSchema implements SchemaHandler {
    public final UnknownFieldHandler unknownFields;
    public final Object defaultInstance;

    public SetFormatSchema(UnknownFieldHandler unknownFields, Object defaultInstance) {
        this.unknownFields = unknownFields;
        this.defaultInstance = defaultInstance;
    }
}
