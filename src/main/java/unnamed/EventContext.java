package unnamed;

/**
 * What a transport event is about; {@code productId} may be null.
 */
public final class EventContext {
    public final Integer productId;

    public EventContext(Integer productId) {
        this.productId = productId;
    }
}
