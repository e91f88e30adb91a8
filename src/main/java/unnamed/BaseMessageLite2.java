package unnamed;

/**
 * A lite protobuf message.
 */
public abstract class BaseMessageLite2 {
}
