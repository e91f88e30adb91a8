/*
 * Immutable token result with value-based equals, hashCode and toString over its three fields.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    public TokenResult(int responseCode, String token, long tokenExpirationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof TokenResult) {
                TokenResult other = (TokenResult) o;
                String otherToken = other.token;
                String token = this.token;
                if ((token == null ? otherToken == null : token.equals(otherToken))
                        && tokenExpirationTimestamp == other.tokenExpirationTimestamp) {
                    int otherCode = other.responseCode;
                    int code = this.responseCode;
                    if (code == 0 ? otherCode == 0 : EnumCodes.isEqual(code, otherCode)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String token = this.token;
        int hash = ((token == null ? 0 : token.hashCode()) ^ 0xf4243) * 1000003;
        long timestamp = this.tokenExpirationTimestamp;
        int code = this.responseCode;
        return (hash ^ (int) (timestamp >>> 32 ^ timestamp)) * 1000003 ^ (code != 0 ? EnumCodes.hashOf(code) : 0);
    }

    @Override
    public final String toString() {
        // Code 2 prints BAD_CONFIG and code 3 prints AUTH_ERROR; any code other than 1, 2 or 3,
        // including 0, prints null.
        StringBuilder builder = new StringBuilder("TokenResult{token=").append(token)
                .append(", tokenExpirationTimestamp=").append(tokenExpirationTimestamp).append(", responseCode=");
        int code = this.responseCode;
        return builder.append(code != 1 ? code != 2 ? code != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "")
                .append("}").toString();
    }
}
