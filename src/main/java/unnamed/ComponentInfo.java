package unnamed;

/**
 * What the schema of a message type is built from: its flags (bit 2 set for the message-set wire
 * format), its syntax (1 for proto2, 2 for proto3) and its default instance.
 */
public final class ComponentInfo {
    public final int flags;
    public final int syntax;
    public final Object schema;

    public ComponentInfo(int flags, int syntax, Object schema) {
        this.flags = flags;
        this.syntax = syntax;
        this.schema = schema;
    }

    public int getSyntax() {
        return this.syntax;
    }
}
