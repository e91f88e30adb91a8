package unnamed;

/**
 * The headers being built for one request; values is a HeaderMap. expectedNames sizes nothing
 * and only tells how many headers are expected.
 */
public final class HeaderStore {
    public final Object values = new HeaderMap();
    public final int expectedNames;

    public HeaderStore(int expectedNames) {
        this.expectedNames = expectedNames;
    }
}
