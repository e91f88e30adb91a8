package unnamed;

/**
 * An access token and when it expires (epoch millis), or null when the expiry is unknown.
 */
public final class TokenPair {
    public final String accessToken;
    public final Long expiresAt;

    public TokenPair(String accessToken, Long expiresAt) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }
}
