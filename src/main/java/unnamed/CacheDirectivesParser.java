package unnamed;

/**
 * Reads the cache directives of HTTP headers: every Cache-Control header and "Pragma: no-cache".
 * For example "no-cache, max-age=60" gives noCache and maxAgeSeconds 60.
 */
public final class CacheDirectivesParser {
    private CacheDirectivesParser() {
    }

    public static CacheDirectives parse(HeaderSet headers) {
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        // Set by any matching header, even one with no recognized directive, because that alone
        // decides between DEFAULT and a new instance.
        boolean found = false;
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            if (!name.equalsIgnoreCase("Cache-Control") && !name.equalsIgnoreCase("Pragma")) {
                continue;
            }
            found = true;
            // An empty value yields one empty directive, which matches nothing.
            for (String part : headers.value(i).split(",")) {
                String directive = part.trim();
                String argument = null;
                int eq = directive.indexOf('=');
                if (eq >= 0) {
                    argument = directive.substring(eq + 1).trim();
                    // Strips one pair of surrounding double quotes, so max-age="60" reads as 60. A
                    // lone quote is left as is, because the length must be at least 2.
                    if (argument.length() >= 2 && argument.startsWith("\"") && argument.endsWith("\"")) {
                        argument = argument.substring(1, argument.length() - 1);
                    }
                    directive = directive.substring(0, eq).trim();
                }
                if (directive.equalsIgnoreCase("no-cache")) {
                    noCache = true;
                } else if (directive.equalsIgnoreCase("no-store")) {
                    noStore = true;
                } else if (directive.equalsIgnoreCase("max-age")) {
                    maxAgeSeconds = seconds(argument, -1);
                } else if (directive.equalsIgnoreCase("private")) {
                    isPrivate = true;
                } else if (directive.equalsIgnoreCase("public")) {
                    isPublic = true;
                } else if (directive.equalsIgnoreCase("must-revalidate")) {
                    mustRevalidate = true;
                } else if (directive.equalsIgnoreCase("max-stale")) {
                    // A bare max-stale with no argument accepts any staleness, hence the
                    // Integer.MAX_VALUE fallback rather than -1.
                    maxStaleSeconds = seconds(argument, Integer.MAX_VALUE);
                } else if (directive.equalsIgnoreCase("min-fresh")) {
                    minFreshSeconds = seconds(argument, -1);
                } else if (directive.equalsIgnoreCase("only-if-cached")) {
                    onlyIfCached = true;
                }
            }
        }
        if (!found) {
            return CacheDirectives.DEFAULT;
        }
        return new CacheDirectives(noCache, noStore, maxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached);
    }

    /** A number of seconds, capped at Integer.MAX_VALUE; fallback when absent or not a number. */
    private static int seconds(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            long seconds = Long.parseLong(value);
            // Negative numbers clamp to 0 and numbers beyond int range clamp to Integer.MAX_VALUE:
            // "-5" gives 0 and "9999999999" gives 2147483647.
            return seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : seconds < 0 ? 0 : (int) seconds;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
