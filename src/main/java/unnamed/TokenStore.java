package unnamed;

import android.content.SharedPreferences;

import net.openid.appauth.AuthorizationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * The token state of a sign-in: the last token result or error, whether a refresh is needed, and
 * the actions waiting for a refresh ({@code pendingCallbacks}, guarded by {@code pendingLock}).
 * The second group of fields is the view-visibility state of the ad-measurement walker.
 */
public final class TokenStore {
    public TokenResult lastTokenResult;
    public AuthorizationException lastError;
    public boolean needsRefresh;
    public final Object pendingLock = new Object();
    public Object pendingCallbacks;
    /** Told after every successful update. */
    public final ArrayList listeners = new ArrayList();
    /** Where {@link #persist()} saves the token; null keeps it in memory only. */
    public SharedPreferences preferences;

    public final Object notVisibleReasons = new HashMap();
    public final Object viewToSessionId = new HashMap();
    public final Object ancestorViews = new HashSet();
    public final Object pipSessionIds = new HashSet();
    public final Object obstructionsByView = new HashMap();
    public final Object sessionIdToView = new HashMap();
    public final Object visibleSessionIds = new HashSet();
    public final Object hiddenSessionIds = new HashSet();
    public final Object windowFocusState = new WeakHashMap();
    public boolean scanPending;

    /** Records a token result or an error; an error keeps the last good token. */
    public synchronized void update(TokenResult tokenResult, AuthorizationException ex) {
        if (ex != null) {
            lastError = ex;
            return;
        }
        lastTokenResult = tokenResult;
        lastError = null;
    }

    public void notifyChanged() {
        for (Object listener : new ArrayList(listeners)) {
            ((Runnable) listener).run();
        }
    }

    public synchronized void persist() {
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (lastTokenResult != null) {
            editor.putString("token", lastTokenResult.token);
            editor.putLong("tokenExpirationTimestamp", lastTokenResult.tokenExpirationTimestamp);
        } else {
            editor.remove("token").remove("tokenExpirationTimestamp");
        }
        editor.apply();
    }
}
