/*
 * Exposes a fixed list of header name/value entries as that list and as a map from each name to
 * all its values, built on the first getAsMap call and cached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public final class ResponseHeaders extends UrlResponseInfo.HeaderBlock {

    public Map cachedAsMap;
    public final List headerList;

    public ResponseHeaders(List headerList) {
        this.headerList = headerList;
    }

    @Override
    public final List getAsList() {
        return headerList;
    }

    @Override
    public final Map getAsMap() {
        Map cached = this.cachedAsMap;
        if (cached != null) {
            return cached;
        }
        // Names compare case-insensitively and the first spelling seen stays the key, and values
        // keep list order. Example: "Set-Cookie: a" then "set-cookie: b" give {Set-Cookie=[a, b]}.
        TreeMap responseHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry header : (List<Map.Entry>) headerList) {
            List values = new ArrayList<>();
            if (responseHeaders.containsKey(header.getKey())) {
                values.addAll((Collection) responseHeaders.get(header.getKey()));
            }
            values.add((String) header.getValue());
            responseHeaders.put((String) header.getKey(), Collections.unmodifiableList(values));
        }

        return this.cachedAsMap = Collections.unmodifiableMap(responseHeaders);
    }
}
