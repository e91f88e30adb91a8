package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;
import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A piece of work handed to an executor or a thread, by kind.
 * <p>
 * Epidemic Sound requests, run on the EpidemicAuthManager's executor with the current tokens; the
 * parsed answer goes to the handler's onSuccess, an error to its onFailure:
 * 5 several tracks by id (a list of Track), 8 the collection list (a list of EpidemicCollection),
 * 9 a track's preview link, 10 a track search (a list of Track), 11 a collection with its tracks
 * (EpidemicCollection), 12 a track's download link (the URL as a String).
 * <p>
 * Posted to the main thread: 3 a loaded rewarded ad, 7 the music dialog's local list (the value is
 * the saved state or null), 14 the device's audio picker once the storage permission is granted
 * (request code 9393), 16 the speed editor's timeline thumbnails (the value is the list of frames).
 */
public final class PostTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final boolean flag;
    public final ExecutorHolder holder;
    public final TokenPair tokens;
    public final String argument;
    public final String[] arguments;
    public final AuthAction handler;

    public PostTask(ExecutorHolder holder, TokenPair tokens, String argument, AuthAction handler, int kind) {
        this(kind, null, null, false, holder, tokens, argument, null, handler);
    }

    public PostTask(ExecutorHolder holder, TokenPair tokens, AuthAction handler, int kind) {
        this(kind, null, null, false, holder, tokens, null, null, handler);
    }

    public PostTask(ExecutorHolder holder, String[] arguments, TokenPair tokens, AuthAction handler, int kind) {
        this(kind, null, null, false, holder, tokens, null, arguments, handler);
    }

    public PostTask(Object owner, Object value, boolean flag, int kind) {
        this(kind, owner, value, flag, null, null, null, null, null);
    }

    private PostTask(int kind, Object owner, Object value, boolean flag, ExecutorHolder holder, TokenPair tokens,
                     String argument, String[] arguments, AuthAction handler) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
        this.holder = holder;
        this.tokens = tokens;
        this.argument = argument;
        this.arguments = arguments;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // A rewarded ad loaded for a RewardedAdLoader2, held weakly; a loader collected
                // or destroyed meanwhile takes no ad.
                RewardedAdLoader2 loader = (RewardedAdLoader2) ((java.lang.ref.WeakReference) ((DelegateHolder) owner).target).get();
                if (loader == null || loader.activity == null) {
                    Log.w("PostTask", "Loaded ad dropped: " + value);
                    return;
                }
                loader.rewardedAd = (com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd) value;
                loader.loading = false;
                loader.markLoaded();
                if (loader.callback != null) {
                    loader.callback.onLoaded(loader);
                }
                return;
            }
            case 7: {
                EpidemicMusicDialog dialog = (EpidemicMusicDialog) owner;
                // The dialog may have switched back to Epidemic Sound or closed meanwhile.
                if (dialog.localMusicShowing && !dialog.dismissed && dialog.sources != null) {
                    dialog.showTracks(new ArrayList(dialog.sources), true, (Bundle) value);
                }
                return;
            }
            case 14: {
                Activity activity = (Activity) value;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(Intent.createChooser(intent, null), 9393);
                return;
            }
            case 16: {
                ReverseSpeedEditorActivity activity = (ReverseSpeedEditorActivity) ((TaskRunnable4) owner).owner;
                if (!activity.thumbnailsCancelled && !activity.isFinishing()) {
                    activity.timelineView.setThumbnails((List) value);
                }
                return;
            }
            default:
                runRequest();
        }
    }

    private void runRequest() {
        Object result;
        try {
            String api = EpidemicAuthManager.apiUrl;
            switch (kind) {
                case 5: {
                    ArrayList tracks = new ArrayList();
                    for (String id : arguments) {
                        tracks.add(new EpidemicParser(6).parse(get(api + "/tracks/" + encode(id))));
                    }
                    result = tracks;
                    break;
                }
                case 8:
                    result = new EpidemicParser(2).parse(get(api + "/collections?limit=100&offset=0&excludeField=tracks"));
                    break;
                case 9:
                    result = new EpidemicParser(7).parse(get(api + "/tracks/" + encode(argument) + "/preview"));
                    break;
                case 10:
                    result = new EpidemicParser(9).parse(get(api + "/tracks/search?limit=100&term=" + encode(argument)));
                    break;
                case 11:
                    result = new EpidemicParser(1).parse(get(api + "/collections/" + encode(argument) + "?limit=100"));
                    break;
                default:
                    result = new EpidemicParser(7).parse(get(api + "/tracks/" + encode(argument) + "/download?format=mp3&quality=normal"));
                    break;
            }
        } catch (Exception e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess(result);
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value != null ? value : "", "UTF-8");
    }

    /**
     * A GET with the access token as a bearer token. An error status becomes the matching
     * EpidemicServerManager exception, with the "message" of the answer when it has one.
     */
    private String get(String url) throws IOException, EpidemicServerManager.ServerException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            if (tokens != null && tokens.accessToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + tokens.accessToken);
            }
            int code = connection.getResponseCode();
            InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream != null ? read(stream) : "";
            if (code >= 200 && code < 300) {
                return body;
            }
            String message = "HTTP " + code;
            try {
                message = new JSONObject(body).optString("message", message);
            } catch (JSONException e) {
            }
            switch (code) {
                case 400:
                    throw new EpidemicServerManager.ServerBadRequestException(message);
                case 401:
                    throw new EpidemicServerManager.ServerCredentialsException(message);
                case 403:
                    throw new EpidemicServerManager.ServerForbiddenException(message);
                case 404:
                    throw new EpidemicServerManager.ServerFileNotFoundException(message);
                case 429:
                    throw new EpidemicServerManager.ServerRateLimitException(message);
                case 503:
                    throw new EpidemicServerManager.ServerUnavailableException(message);
                default:
                    throw new EpidemicServerManager.ServerException(message);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }
}
