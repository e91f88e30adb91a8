package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config: its values come from FirebaseRemoteConfig.
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    private static RemoteConfig instance;

    public final ConfigSource configSource = new ConfigSource();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** The value under key ("" when there is none). */
    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
