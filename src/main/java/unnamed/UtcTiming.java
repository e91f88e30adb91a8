package unnamed;

/**
 * A UtcTiming element of a DASH manifest: how to learn the server time.
 */
public final class UtcTiming {
    public final String scheme;
    public final String value;

    public UtcTiming(String scheme, String value) {
        this.scheme = scheme;
        this.value = value;
    }
}
