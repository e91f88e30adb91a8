package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named state (kind 3: AppUtils' NONE and PENDING), or the holder of the app's Firebase
 * messaging token (kind 4: ReverseApp2.getFcmTokenHelper), kept in the "InvitesPreferences" file
 * under "fcmTokenSave" (where AppFirebaseMessagingService stores a new token).
 */
public final class ProgressState {
    public static final String PREFERENCES_NAME = "InvitesPreferences";
    public static final String TOKEN_KEY = "fcmTokenSave";

    public final int kind;
    public final String name;
    public String fcmToken;

    public ProgressState(int kind) {
        this(null, kind);
    }

    public ProgressState(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
