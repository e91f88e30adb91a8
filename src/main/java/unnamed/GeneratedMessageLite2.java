package unnamed;

/**
 * A generated lite protobuf message; its schema comes from SchemaRegistry3.
 */
public abstract class GeneratedMessageLite2 extends BaseMessageLite2 {
}
