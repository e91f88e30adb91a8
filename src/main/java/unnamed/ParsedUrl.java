package unnamed;

/**
 * An http or https address, as parsed by {@link UrlBuilder}.
 */
public final class ParsedUrl {
    public final String scheme;
    public final String value;

    public ParsedUrl(String scheme, String value) {
        this.scheme = scheme;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
