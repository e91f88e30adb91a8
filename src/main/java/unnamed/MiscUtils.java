package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.common.AppLibraryApp;

/**
 * Small helpers: remote-config flags with the code's defaults, and state checks that throw.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * The remote-config value of key, or defaultValue when remote config is off for the app or has
     * no value for the key.
     */
    public static Boolean getBooleanConfig(Context context, String key, Boolean defaultValue) {
        Context app = context.getApplicationContext();
        if (app instanceof AppLibraryApp && !((AppLibraryApp) app).isFirebaseRemoteConfigEnabled()) {
            return defaultValue;
        }
        try {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            if (!config.getKeysByPrefix(key).contains(key)) {
                return defaultValue;
            }
            return config.getBoolean(key);
        } catch (IllegalStateException e) {
            return defaultValue;
        }
    }

    /**
     * The remote-config number of key (e.g. the player's "player_ad_loading_timeout", in s), or
     * defaultValue when remote config is off for the app or has no value for the key.
     */
    public static Double getDoubleConfig(Context context, String key, double defaultValue) {
        Context app = context.getApplicationContext();
        if (app instanceof AppLibraryApp && !((AppLibraryApp) app).isFirebaseRemoteConfigEnabled()) {
            return defaultValue;
        }
        try {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            if (!config.getKeysByPrefix(key).contains(key)) {
                return defaultValue;
            }
            return config.getDouble(key);
        } catch (IllegalStateException e) {
            return defaultValue;
        }
    }

    public static void requireTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Appends the hidden string (left as it is, see StringFog) to sb and returns the whole text.
     */
    public static String appendDecrypted(String data, String key, StringBuilder sb) {
        sb.append(StringFog.decrypt(data, key));
        return sb.toString();
    }
}
