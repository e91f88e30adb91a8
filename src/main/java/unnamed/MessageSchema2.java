/*
 * Per-type operations on message objects passed in: freezing, serializing through a
 * WrappingDelegate, sizing, merging, comparing, checking initialization, hashing and creating new
 * instances.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    public abstract void makeImmutable(Object message);

    public abstract void writeTo(Object message, WrappingDelegate w) throws IOException;

    public abstract int getSerializedSize(GeneratedMessageLite2 message);

    public abstract void mergeFrom(Object target, Object source);

    public abstract boolean equalsFields(GeneratedMessageLite2 msgA, GeneratedMessageLite2 msgB);

    public abstract boolean isInitialized(Object msg);

    public abstract int computeHash(BaseMessageLite2 msg);

    public abstract GeneratedMessageLite2 newMessage();
}
