package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of an API call: the base url of the API and the query parameters, in order.
 */
public final class ApiParams {
    public final String baseUrl;
    public final Map<String, String> query = new LinkedHashMap<>();

    public ApiParams(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
