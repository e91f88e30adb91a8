/*
 * Declares an interface for issuing requests and loading content from URLs, URL strings, request
 * objects or an index with a timeout, each answering through a callback and returning an Object.
 * Two static helpers fill defaulted arguments from a bit mask and then call the full method.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface AdRequestPort {
    void setListener(dramerex.uv listener);

    void addListener(dramerex.if1 listener);

    Object loadUrlWithCallback(URL url, xb0 callback);

    Object loadUrlWithConfig(URL url, dramerex.ss0 config, xb0 callback) throws MalformedURLException;

    Object sendRequest(String urlString, Map requestProperties, xb0 callback);

    Object submitRequest(dramerex.sl1 request);

    Object loadAd(dramerex.f81 adRequest, vs0 adOptions, dramerex.ja2 callback);

    Object loadAdWithOptions(dramerex.f81 request, vs0 adOptions, Map requestProperties, boolean disableRedirects, boolean followRedirects, yb0 callback);

    Object fetchByIndex(int index, long timeoutMillis, dramerex.m8 callback);

    Object loadUrl(URL url, Map requestProperties, boolean followRedirects, yb0 callback) throws MalformedURLException;

    // Default-argument helpers: the bit mask selects which arguments take their defaults.
    static Object loadUrl$default(AdRequestPort adRequestPort, URL url, Map map, yb0 callback, int mask) throws MalformedURLException {
        // Bit 4 replaces the map with null and bit 16 alone decides followRedirects; other bits
        // are ignored. Example: mask 20 calls loadUrl(url, null, true, callback).
        return adRequestPort.loadUrl(url, (mask & 4) != 0 ? null : map, (mask & 16) != 0, callback);
    }

    static Object loadAdWithOptions$default(AdRequestPort adRequestPort, dramerex.f81 request, vs0 adOptions, yb0 callback, int mask) {
        // requestProperties is always null; bit 2 nulls adOptions, disableRedirects is true unless
        // bit 8 is set, and bit 16 sets followRedirects. Example: mask 10 gives adOptions null,
        // disableRedirects false, followRedirects false.
        return adRequestPort.loadAdWithOptions(request, (mask & 2) != 0 ? null : adOptions, null, (mask & 8) == 0, (mask & 16) != 0, callback);
    }
}
