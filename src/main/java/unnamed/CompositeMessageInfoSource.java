/*
 * Routes protobuf message-info lookups across several sources. The array order decides which
 * source wins when more than one supports a class.
 */
package unnamed;

/**
 * Asks its sources in order; the first one that supports a class describes it.
 */
public final class CompositeMessageInfoSource implements MessageInfoSource {
    /**
     * Must be set before either method runs: a null array makes both throw. An empty array makes
     * isSupported false and getMessageInfo throw.
     */
    public MessageInfoSource[] sources;

    @Override
    public boolean isSupported(Class cls) {
        for (MessageInfoSource source : sources) {
            if (source.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getMessageInfo(Class cls) {
        for (MessageInfoSource source : sources) {
            if (source.isSupported(cls)) {
                return source.getMessageInfo(cls);
            }
        }
        // Reached only when no source supports cls, so callers should check isSupported first.
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }
}
