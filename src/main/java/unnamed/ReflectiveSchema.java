package unnamed;

/**
 * The schema of a message type in the regular wire format: made from the type's info, with the
 * handlers of its unknown fields and (proto2 only, else null) its extensions.
 */
public final class ReflectiveSchema implements SchemaHandler {
    public final ComponentInfo messageInfo;
    public final UnknownFieldHandler unknownFields;
    public final ExtensionHandler extensions;

    public ReflectiveSchema(ComponentInfo messageInfo, UnknownFieldHandler unknownFields, ExtensionHandler extensions) {
        this.messageInfo = messageInfo;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
    }

    public static ReflectiveSchema newSchema(ComponentInfo messageInfo, UnknownFieldHandler unknownFields, ExtensionHandler extensions) {
        return new ReflectiveSchema(messageInfo, unknownFields, extensions);
    }
}
