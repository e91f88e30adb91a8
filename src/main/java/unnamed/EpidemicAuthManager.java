package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Epidemic Sound login and token handling.
 *
 * Uses the AppAuth library for OAuth 2.0 authentication.
 */
public final class EpidemicAuthManager {

    public Object context;
    public Object authStateHolder;
    public Object cachedTokensBackup;
    public Object cachedTokens;
    public Object authStateA;
    public Object fadeInVolume;
    public Object fadeOutVolume;
    public Object duckingVolume;
    public Object mutedVolume;
    public Object authServiceHolder;
    public Object tokenHolder;
    public Object executorHolder;

    /**
     * Build the Epidemic Sound authorization service configuration.
     */
    public static RequestState buildAuthConfig() {
        return new RequestState(
                Uri.parse("https://login.epidemicsound.com/auth/realms/accounts/protocol/openid-connect/auth"),
                Uri.parse("https://login.epidemicsound.com/auth/realms/accounts/protocol/openid-connect/token"),
                null,
                Uri.parse("https://login.epidemicsound.com/auth/realms/accounts/protocol/openid-connect/logout")
        );
    }
    
    public void checkPremiumEventSent() {
        SharedPreferences prefs = getPreferences();
        int i = 0;
        if (!prefs.getBoolean("eventPremiumSent", false)) {
            final String[] levelList = new String[]{"", "", ""};
            final AtomicInteger completedCount = new AtomicInteger(0);
            final AtomicInteger errorCount = new AtomicInteger(0);
            for (; i < 3; i++) {
                String level = levelList[i];
                OuterHolder holder = new OuterHolder(this, errorCount, completedCount, levelList);
                runWithFreshToken(level, new TokenCallback(15, this, holder), true);
            }
        }
    }

    public SharedPreferences getPreferences() {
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
        Pattern projection = CodeVerifierUtil.verifierPattern;
        SecureRandom secureRandom = new SecureRandom();
        byte[] verifierBytes = new byte[64];
        secureRandom.nextBytes(verifierBytes);
        String codeVerifier = Base64.encodeToString(verifierBytes, 11);

        // Build authorization config
        RequestState config = buildAuthConfig();
        String clientId = (String) this.executorHolder;

        // Build authorization request with the code flow
        AuthRequestBuilder builder = new AuthRequestBuilder();
        HashMap<String, String> additionalParams = new HashMap<>();
        builder.configuration = config;
        Preconditions2.checkNotEmpty(clientId, "client ID cannot be null or empty");
        builder.clientId = clientId;
        Preconditions2.checkNotEmpty("code", "expected response type cannot be null or empty");
        builder.responseType = "code";
        Preconditions2.checkNotNull(redirectUri, "redirect URI cannot be null or empty");
        builder.redirectUri = redirectUri;

        // Generate state parameter
        String state = JsonUtil.randomState();
        if (state != null) {
            Preconditions2.checkNotEmpty(state, "state cannot be empty if defined");
        }
        builder.state = state;

        // Generate nonce parameter
        String nonce = JsonUtil.randomState();
        if (nonce != null) {
            Preconditions2.checkNotEmpty(nonce, "nonce cannot be empty if defined");
        }
        builder.nonce = nonce;

        // A second verifier is set first and then replaced by the one generated above
        SecureRandom secureRandom2 = new SecureRandom();
        byte[] verifierBytes2 = new byte[64];
        secureRandom2.nextBytes(verifierBytes2);
        String codeVerifier2 = Base64.encodeToString(verifierBytes2, 11);
        builder.setCodeVerifier(codeVerifier2);

        builder.setCodeVerifier(codeVerifier);

        // Build the authorization request
        AuthService authService = (AuthService) this.authServiceHolder;
        AuthRequest authRequest = new AuthRequest(
                (RequestState) builder.configuration,
                (String) builder.clientId,
                (String) builder.responseType,
                (Uri) builder.redirectUri,
                null,
                null,
                null,
                null,
                null,
                (String) builder.state,
                (String) builder.nonce,
                (String) builder.codeVerifier,
                (String) builder.codeChallenge,
                (String) builder.codeChallengeMethod,
                null,
                null,
                null,
                FileNameFormatter.unmodifiableCopy(additionalParams)
        );

        Intent customTabsIntent = authService.prepareAuthIntent(authRequest, authService.getTabsHelper().createTabsIntent());

        // Wrap in AuthorizationManagementActivity
        return AuthorizationManagementActivity.createStartForResultIntent(
                (ReverseApp2) authService.context,
                authRequest,
                customTabsIntent
        );
    }
    
    public void runForToken(String trackId, TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 1));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 2);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, tokens, trackId, handler, 9));
    }

    public void runWithToken(TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new CallbackAction(16, this, callback));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        TokenResultHandler handler = new TokenResultHandler(this, callback, retry);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, tokens, handler, 8));
    }

    public void runWithTokenArray(String[] trackId, TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new OuterHolder(this, trackId, callback, false, 5));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        BatchResultHandler handler = new BatchResultHandler(this, callback, trackId, retry, 5);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, trackId, tokens, handler, 5));
    }

    public void runWithRefresh(String trackId, TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 3));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 0);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, tokens, trackId, handler, 11));
    }

    public void runWithKey(String trackId, TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 2));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 3);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, tokens, trackId, handler, 10));
    }

    public void runWithFreshToken(String trackId, TokenCallback callback, boolean retry) {
        if (isTokenExpired()) {
            if (retry) withRefreshedAuth(new RetryRequestAction(this, trackId, callback, 0));
            return;
        }
        ExecutorHolder holder = getExecutor();
        TokenPair tokens = getCurrentTokens();
        RequestResultHandler handler = new RequestResultHandler(this, callback, retry, trackId, 1);
        ((ExecutorService) holder.executor).submit(new PostTask(holder, tokens, trackId, handler, 12));
    }

    public File getMusicFile(String key) {
        File privateFilesDir = ((ReverseApp2) this.context).getFilesDir();
        File file = new File(privateFilesDir, "epidemic_music");
        file.mkdirs();
        return new File(file, key + "");
    }
    
    public boolean hasAuthState() {
        AuthState authState = (AuthState) this.authStateHolder;
        return ((AuthorizationException) authState.authorizationException == null
                && (authState.getAccessToken() != null || authState.getIdToken() != null));
    }

    public void handleAuthResponse(Intent intent) {
        AuthorizationException authorizationException;
        AuthResponse authResponse = null;
        if (intent != null) {
            Set builtInParams = AuthResponse.builtInParams;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                authResponse = null;
            } else {
                try {
                    String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    AuthResponse authResponse2 = AuthResponse.fromJson(new JSONObject(stringExtra));
                    authResponse = authResponse2;
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed auth response", e);
                }
            }
            int errorType = AuthorizationException.g;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                authorizationException = null;
            } else {
                try {
                    String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    Preconditions2.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty");
                    AuthorizationException authorizationException2 = AuthorizationException.fromJson(new JSONObject(stringExtra));
                    authorizationException = authorizationException2;
                } catch (JSONException e2) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e2);
                }
            }
            AuthState authState = (AuthState) this.authStateHolder;
            Preconditions2.checkState("exactly one of authResponse or authException should be non-null", (authResponse != null) ^ (authorizationException != null));
            if (authorizationException != null) {
                if (authorizationException.b == 1) {
                    authState.authorizationException = authorizationException;
                }
            } else {
                authState.lastAuthorizationResponse = authResponse;
                authState.config = null;
                authState.lastTokenResponse = null;
                authState.refreshToken = null;
                authState.authorizationException = null;
                String str = authResponse.scope;
                if (str == null) {
                    str = authResponse.request.scope;
                }
                authState.scope = str;
            }
            saveAuthState((AuthState) this.authStateHolder);
        } else {
            authorizationException = AuthErrors.missingResult;
        }
        if (authorizationException != null) {
            RefreshCallback loginCallback = (RefreshCallback) this.tokenHolder;
            if (loginCallback != null) {
                loginCallback.onLoginResult(false);
            }
            Logger3.logError("EpidemicMusicManager", "Login failed", authorizationException);
        } else {
            AuthService authService = (AuthService) this.authServiceHolder;
            Map emptyMap = Collections.emptyMap();
            AuthRequest authRequest = authResponse.request;
            Preconditions2.checkNotNull(emptyMap, "additionalExchangeParameters cannot be null");
            if (authResponse.authorizationCode != null) {
                RequestState config = authRequest.configuration;
                String str2 = authRequest.clientId;
                Preconditions2.checkNotEmpty(str2, "clientId cannot be null or empty");
                new LinkedHashMap();
                Preconditions2.checkNotEmpty("authorization_code", "grantType cannot be null or empty");
                Uri uri = authRequest.redirectUri;
                if (uri != null) {
                    Preconditions2.checkNotNull(uri.getScheme(), "redirectUri must have a scheme");
                }
                String str3 = authRequest.codeVerifier;
                if (str3 != null) {
                    CodeVerifierUtil.checkVerifier(str3);
                }
                Preconditions2.checkNotEmpty(authResponse.authorizationCode, "authorization code must not be empty");
                Map params = MapUtils.checkAdditionalParams(emptyMap, TokenRequest.builtInParams);
                String nonce = authRequest.nonce;
                if (TextUtils.isEmpty(nonce)) {
                    nonce = null;
                }
                if (uri != null) {
                    authService.performTokenRequest(new TokenRequest(config, str2, nonce, "authorization_code", uri, null, authResponse.authorizationCode, null, str3, Collections.unmodifiableMap(params)), new RefreshCallback(this, 20));
                } else {
                    AssertionHelper.fail("no redirect URI specified on token request for code exchange");
                }
            } else {
                AssertionHelper.fail("authorizationCode not available for exchange request");
            }
        }
    }

    public void invalidateTokens() {
        if (hasAuthState()) {
            ((AuthState) this.authStateHolder).needsRefresh = true;
            return;
        }
        this.cachedTokens = null;
        this.cachedTokensBackup = null;
    }

    public AuthSnapshot toSnapshot() {
        AuthSnapshot snapshot = new AuthSnapshot();
        snapshot.context = (MiscUtils) this.context;
        snapshot.authStateA = (MiscUtils) this.authStateA;
        snapshot.cachedTokens = (MiscUtils) this.cachedTokens;
        snapshot.cachedTokensBackup = (MiscUtils) this.cachedTokensBackup;
        snapshot.fadeInVolume = (SizeValue) this.fadeInVolume;
        snapshot.fadeOutVolume = (SizeValue) this.fadeOutVolume;
        snapshot.duckingVolume = (SizeValue) this.duckingVolume;
        snapshot.mutedVolume = (SizeValue) this.mutedVolume;
        snapshot.authServiceHolder = (IntParam) this.authServiceHolder;
        snapshot.authStateHolder = (IntParam) this.authStateHolder;
        snapshot.executorHolder = (IntParam) this.executorHolder;
        snapshot.tokenHolder = (IntParam) this.tokenHolder;
        return snapshot;
    }

    public ExecutorHolder getExecutor() {
        ReverseApp2 registry = (ReverseApp2) this.context;
        if (registry.fcmHelper == null) {
            Object serverHost = ExecutorHolder.host;
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            String url = FileNameFormatter.buildUrl(AppLibraryApp.SERVER_HOST, "/cgi/Reverse/getPartnerToken.py", sb);
            ExecutorHolder helper = new ExecutorHolder(16, false);
            helper.url = url;
            helper.executor = Executors.newSingleThreadExecutor();
            registry.fcmHelper = helper;
        }
        return registry.fcmHelper;
    }

    public boolean isTokenExpired() {
        if (hasAuthState()) {
            AuthState authState = (AuthState) this.authStateHolder;
            if (!authState.needsRefresh) {
                if (authState.getAccessTokenExpiration() == null ? authState.getAccessToken() != null : authState.getAccessTokenExpiration().longValue() > System.currentTimeMillis() + 60000) {
                    return false;
                }
            }
            return true;
        }
        TokenPair tokenPair = (TokenPair) this.cachedTokens;
        if (tokenPair != null) {
            Long l = tokenPair.expiresAt;
            if (l == null || l.longValue() >= System.currentTimeMillis()) {
                TokenPair tokenPair2 = (TokenPair) this.cachedTokensBackup;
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
            AuthService authService = (AuthService) this.authServiceHolder;
            CompletionCallback completionCallback = new CompletionCallback(this, authAction);
            Map emptyMap = Collections.emptyMap();
            Preconditions2.checkNotNull(authService, "service cannot be null");
            Preconditions2.checkNotNull(emptyMap, "additional params cannot be null");
            if (authState.needsRefresh || (authState.getAccessTokenExpiration() == null ? authState.getAccessToken() == null : authState.getAccessTokenExpiration().longValue() <= System.currentTimeMillis() + 60000)) {
                if (((String) authState.refreshToken) == null) {
                    completionCallback.onComplete(AuthorizationException.fromTemplate(AuthErrors.refreshError, new IllegalStateException("No refresh token available and token have expired")));
                    return;
                }
                // Only the first caller starts a refresh; later callers wait in the pending list
                synchronized (authState.lock) {
                    ArrayList arrayList = (ArrayList) authState.pendingActions;
                    if (arrayList != null) {
                        arrayList.add(completionCallback);
                        return;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    authState.pendingActions = arrayList2;
                    arrayList2.add(completionCallback);
                }
                if (((String) authState.refreshToken) != null) {
                    AuthResponse authResponse = (AuthResponse) authState.lastAuthorizationResponse;
                    if (authResponse != null) {
                        AuthRequest authRequest = authResponse.request;
                        RequestState config = authRequest.configuration;
                        String str = authRequest.clientId;
                        Preconditions2.checkNotEmpty(str, "clientId cannot be null or empty");
                        new LinkedHashMap();
                        Preconditions2.checkNotEmpty("refresh_token", "grantType cannot be null or empty");
                        if (!TextUtils.isEmpty(null)) {
                            throw null;
                        }
                        String str2 = (String) authState.refreshToken;
                        if (str2 != null) {
                            Preconditions2.checkNotEmpty(str2, "refresh token cannot be empty if defined");
                        }
                        Map params = MapUtils.checkAdditionalParams(emptyMap, TokenRequest.builtInParams);
                        Preconditions2.checkNotNull(str2, "refresh token must be specified for grant_type = refresh_token");
                        authService.performTokenRequest(new TokenRequest(config, str, null, "refresh_token", null, null, null, str2, null, Collections.unmodifiableMap(params)), new ListenerHub(authState, 8));
                        return;
                    }
                    AssertionHelper.fail("No authorization configuration available for refresh request");
                    return;
                }
                AssertionHelper.fail("No refresh token available for refresh request");
                return;
            }
            authState.getAccessToken();
            authState.getIdToken();
            completionCallback.onComplete(null);
            return;
        }
        ExecutorHolder holder = getExecutor();
        ExecutorHolder task = new ExecutorHolder(15, this, authAction);
        ((ExecutorService) holder.executor).submit(new QueuedTask(holder, task, false, 10));
    }

    public TokenPair getCurrentTokens() {
        if (hasAuthState()) {
            return new TokenPair(((AuthState) this.authStateHolder).getAccessToken(), ((AuthState) this.authStateHolder).getAccessTokenExpiration());
        }
        return (TokenPair) this.cachedTokensBackup;
    }

    public void saveAuthState(AuthState authState) {
        SharedPreferences.Editor edit = getPreferences().edit();
        JSONObject jsonObject = new JSONObject();
        JsonUtil.putOptionalString(jsonObject, "refreshToken", (String) authState.refreshToken);
        JsonUtil.putOptionalString(jsonObject, "scope", (String) authState.scope);
        if (authState.config != null) {
            JsonUtil.putObject(jsonObject, "config", ((RequestState) authState.config).toJson());
        }
        if (authState.authorizationException != null) {
            JsonUtil.putObject(jsonObject, "mAuthorizationException", ((AuthorizationException) authState.authorizationException).toJson());
        }
        if (authState.lastAuthorizationResponse != null) {
            JsonUtil.putObject(jsonObject, "lastAuthorizationResponse", ((AuthResponse) authState.lastAuthorizationResponse).toJson());
        }
        if (authState.lastTokenResponse != null) {
            TokenResponse tokenResponse = (TokenResponse) authState.lastTokenResponse;
            JSONObject jsonObject2 = new JSONObject();
            TokenRequest tokenRequest = tokenResponse.request;
            JSONObject jsonObject3 = new JSONObject();
            JsonUtil.putObject(jsonObject3, "configuration", tokenRequest.configuration.toJson());
            JsonUtil.putString(jsonObject3, "clientId", tokenRequest.clientId);
            JsonUtil.putOptionalString(jsonObject3, "nonce", tokenRequest.nonce);
            JsonUtil.putString(jsonObject3, "grantType", tokenRequest.grantType);
            JsonUtil.putOptionalUri(jsonObject3, "redirectUri", tokenRequest.redirectUri);
            JsonUtil.putOptionalString(jsonObject3, "scope", tokenRequest.scope);
            JsonUtil.putOptionalString(jsonObject3, "authorizationCode", tokenRequest.authorizationCode);
            JsonUtil.putOptionalString(jsonObject3, "refreshToken", tokenRequest.refreshToken);
            JsonUtil.putOptionalString(jsonObject3, "codeVerifier", tokenRequest.codeVerifier);
            JsonUtil.putObject(jsonObject3, "additionalParameters", JsonUtil.mapToJson(tokenRequest.additionalParameters));
            JsonUtil.putObject(jsonObject2, "request", jsonObject3);
            JsonUtil.putOptionalString(jsonObject2, "token_type", tokenResponse.tokenType);
            JsonUtil.putOptionalString(jsonObject2, "access_token", tokenResponse.accessToken);
            JsonUtil.putOptionalLong(jsonObject2, "expires_at", tokenResponse.expiresAt);
            JsonUtil.putOptionalString(jsonObject2, "id_token", tokenResponse.idToken);
            JsonUtil.putOptionalString(jsonObject2, "refresh_token", tokenResponse.refreshToken);
            JsonUtil.putOptionalString(jsonObject2, "scope", tokenResponse.scope);
            JsonUtil.putObject(jsonObject2, "additionalParameters", JsonUtil.mapToJson(tokenResponse.additionalParameters));
            JsonUtil.putObject(jsonObject, "mLastTokenResponse", jsonObject2);
        }
        if (authState.lastRegistrationResponse != null) {
            RegistrationResponse registrationResponse = (RegistrationResponse) authState.lastRegistrationResponse;
            JSONObject jsonObject4 = new JSONObject();
            RegistrationRequest registrationRequest = registrationResponse.request;
            JSONObject jsonObject5 = new JSONObject();
            JsonUtil.putArray(jsonObject5, "redirect_uris", JsonUtil.listToJsonArray(registrationRequest.redirectUris));
            JsonUtil.putString(jsonObject5, "application_type", "native");
            if (registrationRequest.responseTypes != null) {
                JsonUtil.putArray(jsonObject5, "response_types", JsonUtil.listToJsonArray(registrationRequest.responseTypes));
            }
            if (registrationRequest.grantTypes != null) {
                JsonUtil.putArray(jsonObject5, "grant_types", JsonUtil.listToJsonArray(registrationRequest.grantTypes));
            }
            JsonUtil.putOptionalString(jsonObject5, "subject_type", registrationRequest.subjectType);
            JsonUtil.putOptionalUri(jsonObject5, "", registrationRequest.extraUri);
            JSONObject jSONObject = registrationRequest.extraJson;
            if (jSONObject != null) {
                try {
                    jsonObject5.put("", jSONObject);
                } catch (JSONException e) {
                    MultiDispatchAdapter.fail("JSONException thrown in violation of contract", e);
                    return;
                }
            }
            JsonUtil.putOptionalString(jsonObject5, "token_endpoint_auth_method", registrationRequest.tokenEndpointAuthMethod);
            JsonUtil.putObject(jsonObject5, "configuration", registrationRequest.configuration.toJson());
            JsonUtil.putObject(jsonObject5, "additionalParameters", JsonUtil.mapToJson(registrationRequest.additionalParameters));
            JsonUtil.putObject(jsonObject4, "request", jsonObject5);
            JsonUtil.putString(jsonObject4, "client_id", registrationResponse.clientId);
            JsonUtil.putOptionalLong(jsonObject4, "client_id_issued_at", registrationResponse.clientIdIssuedAt);
            JsonUtil.putOptionalString(jsonObject4, "client_secret", registrationResponse.clientSecret);
            JsonUtil.putOptionalLong(jsonObject4, "client_secret_expires_at", registrationResponse.clientSecretExpiresAt);
            JsonUtil.putOptionalString(jsonObject4, "registration_access_token", registrationResponse.registrationAccessToken);
            JsonUtil.putOptionalUri(jsonObject4, "registration_client_uri", registrationResponse.registrationClientUri);
            JsonUtil.putOptionalString(jsonObject4, "token_endpoint_auth_method", registrationResponse.tokenEndpointAuthMethod);
            JsonUtil.putObject(jsonObject4, "additionalParameters", JsonUtil.mapToJson(registrationResponse.additionalParameters));
            JsonUtil.putObject(jsonObject, "lastRegistrationResponse", jsonObject4);
        }
        edit.putString("authStateJson", jsonObject.toString()).commit();
    }

    public EpidemicAuthManager() {
        this.context = new RoundedArcShapeProvider();
        this.authStateA = new RoundedArcShapeProvider();
        this.cachedTokens = new RoundedArcShapeProvider();
        this.cachedTokensBackup = new RoundedArcShapeProvider();
        this.fadeInVolume = new FloatParam(0.0f);
        this.fadeOutVolume = new FloatParam(0.0f);
        this.duckingVolume = new FloatParam(0.0f);
        this.mutedVolume = new FloatParam(0.0f);
        this.authServiceHolder = new IntParam(0);
        this.authStateHolder = new IntParam(0);
        this.executorHolder = new IntParam(0);
        this.tokenHolder = new IntParam(0);
    }

    /**
     * Track an analytics event.
     *
     * @param eventName Event name (will be prefixed with "epidemic_")
     */
    public void trackEvent(String eventName) {
        ((ReverseApp2) ((ReverseApp2) this.context).getApplicationContext()).logEvent(null, "epidemic_".concat(eventName));
    }

    public EpidemicAuthManager(int unused) {
    }
}
