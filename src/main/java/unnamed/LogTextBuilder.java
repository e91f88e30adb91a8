package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Builds log lines that start with a hidden label (left as it is, see StringFog).
 */
public final class LogTextBuilder {
    private LogTextBuilder() {
    }

    /** Appends the hidden label and then value to builder and returns the whole text. */
    public static String appendDecrypted(String data, String key, String value, StringBuilder builder) {
        builder.append(StringFog.decrypt(data, key));
        builder.append(value);
        return builder.toString();
    }
}
