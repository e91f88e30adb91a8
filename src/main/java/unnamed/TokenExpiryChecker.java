/*
 * Decides whether an auth token needs renewal by comparing its expiry time against the current
 * wall-clock time in seconds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static TokenExpiryChecker instance;
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final AdTracker clock;

    public TokenExpiryChecker(AdTracker clock) {
        this.clock = clock;
    }

    // True when the token is missing or expires within the next hour.
    public final boolean isValidToken(AuthToken token) {
        if (!TextUtils.isEmpty(token.token)) {
            long expiresAt = token.creationTimeSecs + token.expiresInSecs;
            clock.getClass();
            // Example: created at 1000 s and expiring in 7200 s gives 8200; with now at 5000 s the
            // threshold is 8600, so the token counts as expiring and true is returned.
            if (expiresAt >= System.currentTimeMillis() / 1000L + 3600L) {
                return false;
            }
        }
        return true;
    }
}
