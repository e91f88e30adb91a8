// Stand-in for Google Sign-In (play-services-auth), which is not served here: the sign-in options
// the sign-in store saves as JSON with the default account. zab(String) reads them back, as the
// library's own storage does; no sign-in flow exists here.
package com.google.android.gms.auth.api.signin;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    private final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    /** The options saved as {@code json}, or null for an empty string. */
    public static GoogleSignInOptions zab(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new GoogleSignInOptions(new JSONObject(json));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
