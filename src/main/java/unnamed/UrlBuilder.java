/*
 * parse checks the address and fills scheme and value; build turns them into a ParsedUrl. Calling
 * build before a successful parse throws IllegalStateException.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;

/**
 * Parses an http or https address, absolute or relative to a base address.
 */
public final class UrlBuilder {
    public String scheme;
    public String value;

    /** Throws IllegalArgumentException for an address that is not http or https. */
    public UrlBuilder parse(ParsedUrl base, String input) {
        String text = input.trim();
        Uri uri = Uri.parse(text);
        // Only input without a scheme is resolved against the base: 'img/a.png' against a base
        // ending in '/dir/page' becomes '/dir/img/a.png' on the base's host.
        if (uri.getScheme() == null && base != null) {
            text = URI.create(base.value).resolve(text).toString();
            uri = Uri.parse(text);
        }
        String parsedScheme = uri.getScheme();
        // The check ignores case, so 'HTTPS' passes and is stored lower-cased below, while value
        // keeps the text as written.
        if (parsedScheme == null || !(parsedScheme.equalsIgnoreCase("http") || parsedScheme.equalsIgnoreCase("https"))) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + parsedScheme + "'");
        }
        if (uri.getHost() == null || uri.getHost().length() == 0) {
            throw new IllegalArgumentException("Invalid URL host: " + text);
        }
        this.scheme = parsedScheme.toLowerCase();
        this.value = text;
        return this;
    }

    public ParsedUrl build() {
        if (scheme == null) {
            throw new IllegalStateException("scheme == null");
        }
        return new ParsedUrl(scheme, value);
    }
}
