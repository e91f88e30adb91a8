/*
 * Cache key for a URL, built from either a non-empty string or a URL object and paired with the
 * default request headers. equals, hashCode and the digest all use the key text, meaning the
 * string or the URL's toString, so a string key and a URL key with the same text are equal. toUrl
 * builds a URL from that text on first use, after escaping characters outside an allowed set, and
 * caches both the escaped string and the result.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements DigestUpdatable {

    public final URL originalUrl;
    public final RequestHeaders signature;
    public final String stringUrl;
    public volatile byte[] keyBytes;
    public int cachedHash;
    public URL url;
    public String escapedUrl;

    public UrlCacheKey(String stringUrl) {
        LazyRequestHeaders signature = RequestHeaders.DEFAULT;
        this.originalUrl = null;
        // An empty or null string goes to Errors.fail, and construction does not complete.
        if (TextUtils.isEmpty(stringUrl)) {
            Errors.fail("Must not be null or empty");
            throw null;
        }
        this.stringUrl = stringUrl;
        Assertions.checkNotNull(signature, "Argument must not be null");
        this.signature = signature;
    }

    public UrlCacheKey(URL url) {
        LazyRequestHeaders signature = RequestHeaders.DEFAULT;
        Assertions.checkNotNull(url, "Argument must not be null");
        this.originalUrl = url;
        this.stringUrl = null;
        Assertions.checkNotNull(signature, "Argument must not be null");
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The UTF-8 bytes are computed once. The field is volatile so other threads see the filled
        // array, and a race at worst computes the same bytes twice.
        if (keyBytes == null) {
            keyBytes = cacheKey().getBytes(DigestUpdatable.UTF_8);
        }
        messageDigest.update(keyBytes);
    }

    public final String cacheKey() {
        String stringUrl = this.stringUrl;
        if (stringUrl != null) {
            return stringUrl;
        }
        URL originalUrl = this.originalUrl;
        Assertions.checkNotNull(originalUrl, "Argument must not be null");
        return originalUrl.toString();
    }

    public final URL toUrl() throws MalformedURLException {
        if (url == null) {
            if (TextUtils.isEmpty(escapedUrl)) {
                String originalString = stringUrl;
                if (TextUtils.isEmpty(originalString)) {
                    URL url = originalUrl;
                    Assertions.checkNotNull(url, "Argument must not be null");
                    originalString = url.toString();
                }
                // Uri.encode percent-encodes every character not in the allowed list, so existing
                // % escapes and URL separators stay as they are. Example: a space becomes %20.
                escapedUrl = Uri.encode(originalString, "@#&=*+-_.,:!?()/~'%;$");
            }
            url = new URL(escapedUrl);
        }
        return url;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof UrlCacheKey)) return false;
        UrlCacheKey urlCacheKey = (UrlCacheKey) o;
        return cacheKey().equals(urlCacheKey.cacheKey()) && signature.equals(urlCacheKey.signature);
    }

    @Override
    public final int hashCode() {
        // A value of 0 means not yet computed, so a key whose combined hash really is 0 recomputes
        // it on every call. The hash is the signature hash plus 31 times the key-text hash.
        if (cachedHash == 0) {
            cachedHash = cacheKey().hashCode();
            cachedHash = signature.hashCode() + (cachedHash * 31);
        }
        return cachedHash;
    }

    @Override
    public final String toString() {
        return cacheKey();
    }
}
