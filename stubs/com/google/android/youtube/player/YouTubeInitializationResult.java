// Stand-in for the YouTube Android Player API, which is not served here: the result of starting
// a player. The only result given is SERVICE_MISSING (there is no YouTube service), and the user
// cannot recover from it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube service is missing on this device (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
