/*
 * Keeps the sign-in state for the music service and runs requests that need its tokens. When an
 * AppAuth AuthState holds a token and no error, that state decides expiry and refresh; otherwise
 * the partnerTokens and userTokens pairs do. Each run* method checks isTokenExpired; on expiry it
 * refreshes through withRefreshedAuth only when retry is set, with an action holding the same
 * arguments, and otherwise submits a PostTask with the current tokens to the single-thread
 * executor kept on the app object. Login goes createAuthIntent, then handleAuthResponse, then a
 * code-for-token exchange whose result goes to a CompletionCallback.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.mobile.bizo.common.AppLibraryApp;

import java.io.File;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

/**
 * Epidemic Sound login and token handling.
 *
 * Uses the AppAuth library for OAuth 2.0 authentication.
 */
public final class EpidemicAuthManager implements MusicRepository {

    /**
     * Base of the Epidemic Sound partner content API; a setting so that another server can stand
     * in for it.
     */
    public static String apiUrl = "https://partner-content-api.epidemicsound.com/v0";

    /**
     * Base of the Epidemic Sound account sign-in's OpenID endpoints; a setting like apiUrl.
     */
    public static String authUrl = "https://login.epidemicsound.com/auth/realms/accounts/protocol/openid-connect";

    /**
     * The app object, cast to ReverseApp2 for preferences, private files, the package name and the
     * shared executor.
     */
    public Object context;
    /**
     * An AppAuth AuthState; once hasAuthState is true it takes over from partnerTokens and
     * userTokens in every token check.
     */
    public Object authStateHolder;
    /**
     * TokenPair used when there is no usable AuthState; getCurrentTokens returns it, and
     * isTokenExpired checks it after partnerTokens.
     */
    public Object userTokens;
    /**
     * TokenPair checked first by isTokenExpired when there is no usable AuthState; null counts as
     * expired.
     */
    public Object partnerTokens;
    public Object mainHandler;
    public Object fadeInVolume;
    public Object downloadListener;
    public Object downloadingTrack;
    public Object downloadedTrack;
    public Object authService;
    /**
     * Told of the login result only when it is an EpidemicMusicDialog; any other value is ignored.
     */
    public Object loginCallback;
    /**
     * Read as a String when the authorization request is built.
     */
    public Object clientId;
    /**
     * Collections already loaded, by id, in the order they came; a collection whose tracks were
     * loaded replaces its entry.
     */
    public final LinkedHashMap collectionCache = new LinkedHashMap();
    /**
     * The music dialog showing the download progress, while it is open.
     */
    public EpidemicMusicDialog progressDialog;

    /**
     * Build the Epidemic Sound authorization service configuration.
     */
    public static AuthorizationServiceConfiguration buildAuthConfig() {
        // Each call reads authUrl afresh, so the authorization, token and end-session endpoints
        // all follow it; the registration endpoint is left null.
        return new AuthorizationServiceConfiguration(
                Uri.parse(authUrl + "/auth"),
                Uri.parse(authUrl + "/token"),
                null,
                Uri.parse(authUrl + "/logout")
        );
    }
    
    /**
     * Sends one request per entry of levelList, each through runWithFreshToken with retry on, so
     * an expired token is refreshed before the request goes out.
     */
    public void checkPremiumEventSent() {
        SharedPreferences prefs = getPreferences();
        int i = 0;
        // Skipped entirely once the eventPremiumSent preference is true.
        if (!prefs.getBoolean("eventPremiumSent", false)) {
            final String[] levelList = new String[]{"", "", ""};
            // The same two counters and the level array go to all three holders, so the three
            // requests are tallied together.
            final AtomicInteger completedCount = new AtomicInteger(0);
            final AtomicInteger errorCount = new AtomicInteger(0);
            for (; i < 3; i++) {
                String level = levelList[i];
                OuterHolder holder = new OuterHolder(this, errorCount, completedCount, levelList, 1);
                runWithFreshToken(level, holder, true);
            }
        }
    }

    public SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE; authStateJson is stored in the same file.
        return ((ReverseApp2) this.context).getSharedPreferences("EpidemicMusicPreferences", 0);
    }

    /**
     * Create an Intent to launch the Epidemic Sound login page.
     * Builds an OAuth 2.0 authorization code request with a code verifier.
     *
     * @return Intent to start the login activity
     */
    public Intent createAuthIntent() {
        // Redirect URI: {packageName}://callback
        Uri redirectUri = Uri.parse(((ReverseApp2) this.context).getPackageName() + "://callback");

        // Code verifier: 64 random bytes, URL-safe Base64 without padding or line breaks
        SecureRandom secureRandom = new SecureRandom();
        byte[] verifierBytes = new byte[64];
        secureRandom.nextBytes(verifierBytes);
        // Flags 11 are NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8); 64 bytes become 86
        // characters, inside the 43 to 128 a PKCE verifier allows.
        String codeVerifier = Base64.encodeToString(verifierBytes, 11);

        // Build authorization config
        AuthorizationServiceConfiguration config = buildAuthConfig();
        String clientId = (String) this.clientId;

        // Build authorization request with the code flow; the builder generates the state and
        // nonce parameters and a verifier, which is replaced by the one generated above
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(config, clientId, ResponseTypeValues.CODE, redirectUri);
        // setCodeVerifier also derives the code challenge and its method from this verifier.
        builder.setCodeVerifier(codeVerifier);

        // Build the authorization request
        AuthorizationService authService = (AuthorizationService) this.authService;
        AuthorizationRequest authRequest = builder.build();

        // A custom tab wrapped in AuthorizationManagementActivity
        return authService.getAuthorizationRequestIntent(authRequest, authService.createCustomTabsIntentBuilder().build());
    }
    
    /**
     * Same shape as the other run* methods: expiry check, optional refresh, else a PostTask with
     * the current tokens on the shared executor. Only the action classes and the trailing kind
     * numbers differ: here retry kind 1, handler kind 2, task kind 9.
     */
    public void runForToken(String trackId, AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            // With an expired token and retry off, nothing is submitted and the callback is not
            // called.
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 1));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 2);
        ((ExecutorService) holder.second).submit(new PostTask(holder, tokens, trackId, handler, 9));
    }

    /**
     * Variant with no track id: CallbackAction for the retry, TokenResultHandler and task kind 8
     * otherwise.
     */
    public void runWithToken(AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new CallbackAction(this, callback));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        TokenResultHandler handler = new TokenResultHandler(this, callback, retry);
        ((ExecutorService) holder.second).submit(new PostTask(holder, tokens, handler, 8));
    }

    /**
     * Variant taking an array of ids, which goes to the retry holder, the handler and the task
     * alike; task kind 5.
     */
    public void runWithTokenArray(String[] trackId, AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new OuterHolder(this, trackId, callback, false, 5));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        BatchResultHandler handler = new BatchResultHandler(this, callback, trackId, retry, 5);
        ((ExecutorService) holder.second).submit(new PostTask(holder, trackId, tokens, handler, 5));
    }

    /**
     * Retry kind 3, handler kind 0, task kind 11.
     */
    public void runWithRefresh(String trackId, AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 3));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 0);
        ((ExecutorService) holder.second).submit(new PostTask(holder, tokens, trackId, handler, 11));
    }

    /**
     * Retry kind 2, handler kind 3, task kind 10.
     */
    public void runWithKey(String trackId, AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 2));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 3);
        ((ExecutorService) holder.second).submit(new PostTask(holder, tokens, trackId, handler, 10));
    }

    /**
     * Retry kind 0, handler kind 1, task kind 12; checkPremiumEventSent goes through here.
     */
    public void runWithFreshToken(String trackId, AuthAction callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 0));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 1);
        ((ExecutorService) holder.second).submit(new PostTask(holder, tokens, trackId, handler, 12));
    }

    @Override
    public File getMusicFile(String key) {
        File privateFilesDir = ((ReverseApp2) this.context).getFilesDir();
        File file = new File(privateFilesDir, "epidemic_music");
        // Creates the epidemic_music folder under the private files dir when missing; the returned
        // file itself is not created.
        file.mkdirs();
        // A null key becomes the file name "null".
        return new File(file, key + "");
    }
    
    @Override
    public boolean hasAuthState() {
        AuthState authState = (AuthState) this.authStateHolder;
        // True only with no stored error and an access or ID token; isTokenExpired,
        // withRefreshedAuth, getCurrentTokens and invalidateTokens all branch on this.
        return (authState.getAuthorizationException() == null
                && (authState.getAccessToken() != null || authState.getIdToken() != null));
    }

    public void handleAuthResponse(Intent intent) {
        AuthorizationException authorizationException;
        AuthorizationResponse authResponse = null;
        // A null intent is treated as the user cancelling the sign-in.
        if (intent != null) {
            authResponse = AuthorizationResponse.fromIntent(intent);
            authorizationException = AuthorizationException.fromIntent(intent);
            AuthState authState = (AuthState) this.authStateHolder;
            // Keeps an OAuth error, or takes the new response and drops the old tokens
            authState.update(authResponse, authorizationException);
            // The updated state, error included, is written to preferences as JSON right away.
            saveAuthState((AuthState) this.authStateHolder);
        } else {
            authorizationException = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW;
        }
        // Fails on an OAuth error, and also on an intent that carries neither a response nor an
        // error.
        if (authorizationException != null || authResponse == null) {
            notifyLoginResult(false);
            Logger3.logError("EpidemicMusicManager", "Login failed", authorizationException);
        } else {
            // Exchanges the authorization code for tokens
            AuthorizationService authService = (AuthorizationService) this.authService;
            // The same CompletionCallback class serves withRefreshedAuth; here it is given no
            // action to run.
            authService.performTokenRequest(authResponse.createTokenExchangeRequest(), new CompletionCallback(this, null));
        }
    }

    /**
     * Tells the music dialog waiting for a login (loginCallback) how it ended.
     */
    public void notifyLoginResult(boolean success) {
        Object loginCallback = this.loginCallback;
        if (loginCallback instanceof EpidemicMusicDialog) {
            ((EpidemicMusicDialog) loginCallback).onLoginResult(success);
        }
    }

    public void invalidateTokens() {
        // With an AuthState the tokens are kept but flagged, so the next isTokenExpired returns
        // true; without one, both pairs are cleared, and a null partnerTokens also makes
        // isTokenExpired true.
        if (hasAuthState()) {
            ((AuthState) this.authStateHolder).setNeedsTokenRefresh(true);
            return;
        }
        this.partnerTokens = null;
        this.userTokens = null;
    }

    public AuthSnapshot toSnapshot() {
        // Copies the field references, not their contents; collectionCache and progressDialog are
        // not carried over.
        AuthSnapshot snapshot = new AuthSnapshot();
        snapshot.context = this.context;
        snapshot.mainHandler = this.mainHandler;
        snapshot.partnerTokens = this.partnerTokens;
        snapshot.userTokens = this.userTokens;
        snapshot.fadeInVolume = this.fadeInVolume;
        snapshot.downloadListener = this.downloadListener;
        snapshot.downloadingTrack = this.downloadingTrack;
        snapshot.downloadedTrack = this.downloadedTrack;
        snapshot.authService = this.authService;
        snapshot.authStateHolder = this.authStateHolder;
        snapshot.clientId = this.clientId;
        snapshot.loginCallback = this.loginCallback;
        return snapshot;
    }

    public ExecutorHolder getExecutor() {
        ReverseApp2 registry = (ReverseApp2) this.context;
        // Created once and kept on the app object, so every manager shares one single-thread
        // executor and its tasks run one at a time in submission order.
        if (registry.partnerApiExecutor == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            String url = sb.append(AppLibraryApp.HOMECLOUD_IP).append("/cgi/Reverse/getPartnerToken.py").toString();
            ExecutorHolder helper = new ExecutorHolder(16, false);
            // The partner token URL goes in first, the executor of the requests in second.
            helper.first = url;
            helper.second = Executors.newSingleThreadExecutor();
            registry.partnerApiExecutor = helper;
        }
        return registry.partnerApiExecutor;
    }

    public boolean isTokenExpired() {
        if (hasAuthState()) {
            // Expired, close to expiring (within a minute) or marked as needing a refresh
            AuthState authState = (AuthState) this.authStateHolder;
            return authState.getNeedsTokenRefresh();
        }
        TokenPair tokenPair = (TokenPair) this.partnerTokens;
        if (tokenPair != null) {
            Long l = tokenPair.expiresAt;
            // Without an AuthState, a token is expired when either pair is missing or either
            // expiresAt lies in the past; a null expiresAt never expires. For example, expiresAt
            // 1000 is still valid at clock 999 and 1000 but expired at 1001.
            if (l == null || l.longValue() >= System.currentTimeMillis()) {
                TokenPair tokenPair2 = (TokenPair) this.userTokens;
                if (tokenPair2 != null) {
                    Long l2 = tokenPair2.expiresAt;
                    return !(l2 == null || l2.longValue() >= System.currentTimeMillis());
                }
            }
            return true;
        }
        return true;
    }

    public void withRefreshedAuth(AuthAction authAction) {
        if (hasAuthState()) {
            AuthState authState = (AuthState) this.authStateHolder;
            AuthorizationService authService = (AuthorizationService) this.authService;
            CompletionCallback completionCallback = new CompletionCallback(this, authAction);
            // Refreshes the tokens when needed (only the first caller starts a refresh; later
            // callers wait for it), then runs the action
            authState.performActionWithFreshTokens(authService, completionCallback);
            return;
        }
        // Without an AuthState the refresh is queued on the shared executor, behind any requests
        // already submitted.
        ExecutorHolder holder = getExecutor();
        ExecutorHolder task = new ExecutorHolder(15, this, authAction);
        ((ExecutorService) holder.second).submit(new QueuedTask(holder, task, false, 10));
    }

    public TokenPair getCurrentTokens() {
        if (hasAuthState()) {
            // Built fresh from the AuthState on each call; the access token is null when only an
            // ID token is held.
            return new TokenPair(((AuthState) this.authStateHolder).getAccessToken(), ((AuthState) this.authStateHolder).getAccessTokenExpirationTime());
        }
        return (TokenPair) this.userTokens;
    }

    public void saveAuthState(AuthState authState) {
        SharedPreferences.Editor edit = getPreferences().edit();
        // commit writes synchronously on the caller's thread, so the state is saved when this
        // returns.
        edit.putString("authStateJson", authState.jsonSerializeString()).commit();
    }

    public EpidemicAuthManager() {
    }

    /**
     * Track an analytics event.
     *
     * @param eventName Event name (will be prefixed with "epidemic_")
     */
    public void trackEvent(String eventName) {
        ((ReverseApp2) ((ReverseApp2) this.context).getApplicationContext()).logEvent(null, "epidemic_".concat(eventName));
    }

    /**
     * The argument is ignored; as with the other constructor, every field but collectionCache
     * starts null.
     */
    public EpidemicAuthManager(int unused) {
    }
}
