/*
 * Holds the data for building one client request: signals, URL, post body, error, a cookie flag, a
 * request id and two parameter strings. Instances compare by value, hash to match, and print in a
 * readable form. The seven-argument constructor takes a bit mask that replaces chosen arguments
 * with null. The no-argument constructor uses that mask to build an all-null instance. Neither
 * constructor sets signals or params, so both start as null. equals and hashCode cover the same
 * eight fields, so equal instances hash alike.
 */
package unnamed;

public final class ClientRequestBuildingData {

    @JsonField("signals")
    public SignalsData signals;
    @JsonField("url")
    public String url;
    @JsonField("post_body")
    public String postBody;
    @JsonField("error")
    public String error;
    @JsonField("cookies_include")
    public Boolean cookiesInclude;
    @JsonField("request_id")
    public String requestId;
    @JsonField("params")
    public String params;
    @JsonField("c_params")
    public String cParams;

    public ClientRequestBuildingData() {
        // Mask 255 has bits 2, 4, 8, 16, 32 and 128 set, so every argument is discarded and all
        // eight fields end up null. The casts on the null arguments only select this overload.
        this((String) null, (String) null, (String) null, (Boolean) null, (String) null, (String) null, 255);
    }

    /**
     * Each set bit replaces one argument with null: 2 url, 4 postBody, 8 error, 16 cookiesInclude,
     * 32 requestId, 128 cParams. Bits 1 and 64 have no effect. For example, mask 6 nulls url and
     * postBody and keeps the other four arguments.
     */
    public ClientRequestBuildingData(String url, String postBody, String error, Boolean cookiesInclude, String requestId, String cParams, int mask) {
        if ((mask & 2) != 0) {
            url = null;
        }

        if ((mask & 4) != 0) {
            postBody = null;
        }

        if ((mask & 8) != 0) {
            error = null;
        }

        if ((mask & 16) != 0) {
            cookiesInclude = null;
        }

        requestId = (mask & 32) != 0 ? null : requestId;
        String clientParams = (mask & 128) != 0 ? null : cParams;

        this.signals = null;
        this.url = url;
        this.postBody = postBody;
        this.error = error;
        this.cookiesInclude = cookiesInclude;
        this.requestId = requestId;
        this.params = null;
        this.cParams = clientParams;
    }

    @Override
    public final boolean equals(Object other) {

        // Identical references match at once. Otherwise the fields are compared in declaration
        // order, and the first mismatch returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof ClientRequestBuildingData)) {
            return false;
        } else {
            ClientRequestBuildingData data = (ClientRequestBuildingData) other;
            if (!ObjectsUtil.equal(this.signals, data.signals)) {
                return false;
            } else if (!ObjectsUtil.equal(this.url, data.url)) {
                return false;
            } else if (!ObjectsUtil.equal(this.postBody, data.postBody)) {
                return false;
            } else if (!ObjectsUtil.equal(this.error, data.error)) {
                return false;
            } else if (!ObjectsUtil.equal(this.cookiesInclude, data.cookiesInclude)) {
                return false;
            } else if (!ObjectsUtil.equal(this.requestId, data.requestId)) {
                return false;
            } else if (!ObjectsUtil.equal(this.params, data.params)) {
                return false;
            } else {
                return ObjectsUtil.equal(this.cParams, data.cParams);
            }
        }
    }

    @Override
    public final int hashCode() {

        // Combines the fields as a base-31 polynomial, counting null as 0. Each step adds the next
        // field's hash and multiplies by 31, and the last field is added without multiplying. With
        // only url set to "a" (hash 97), the result is 97 * 31^6, wrapping on int overflow.
        int fallback = 0;
        int result = (this.signals == null ? 0 : this.signals.hashCode()) * 31;
        result = (result + (this.url == null ? 0 : this.url.hashCode())) * 31;
        result = (result + (this.postBody == null ? 0 : this.postBody.hashCode())) * 31;
        result = (result + (this.error == null ? 0 : this.error.hashCode())) * 31;
        result = (result + (this.cookiesInclude == null ? 0 : this.cookiesInclude.hashCode())) * 31;
        result = (result + (this.requestId == null ? 0 : this.requestId.hashCode())) * 31;
        result = (result + (this.params == null ? 0 : this.params.hashCode())) * 31;
        return result + (this.cParams != null ? this.cParams.hashCode() : fallback);
    }

    @Override
    public final String toString() {

        // Copies the fields into locals, writes the signals and url parts directly, then passes
        // the builder, the remaining values and their separators on to the two helpers, ending
        // with ")".
        SignalsData signals = this.signals;
        String url = this.url;
        String postBody = this.postBody;
        String error = this.error;
        Boolean cookiesInclude = this.cookiesInclude;
        String requestId = this.requestId;
        String params = this.params;
        String cParams = this.cParams;
        StringBuilder builder = new StringBuilder("ClientRequestBuildingData(signals=");
        builder.append(signals).append(", url=").append(url).append(", postBody=");
        StringBuilderHelper.appendFields(builder, postBody, ", error=", error, ", cookiesInclude=");
        return FileNameFormatter.join(builder.append(cookiesInclude).append(", requestId=").append(requestId).append(", params="), params, ", cParams=", cParams, ")");
    }
}
