package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the requests to install the app's baseline profile. androidx.profileinstaller is not
 * served here and the app ships no baseline profile, so a request is answered with the
 * "baseline profile not found" result (code 6); callers set their own result code the same way.
 */
public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_INSTALL_PROFILE.equals(intent.getAction())) {
            Log.d("ProfileInstaller", "RESULT_BASELINE_PROFILE_NOT_FOUND");
            setResultCode(6);
        }
    }
}
