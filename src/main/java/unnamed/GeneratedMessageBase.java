/*
 * Empty abstract base joining protobuf-lite generated messages with the MessageLiteOrBuilder
 * interface.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class GeneratedMessageBase extends GeneratedMessageLite implements MessageLiteOrBuilder {
}
