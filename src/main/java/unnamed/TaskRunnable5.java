package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Kind 7 (on the server executor) gets the Epidemic Sound user token: the partner token and the
 * user id go to the token endpoint of the partner API (EpidemicAuthManager.apiUrl), and the
 * user's token comes back, delivered on the main thread to the callback (an AuthAction):
 * onSuccess(TokenPair) or onFailure(error).
 * Kind 18 (on the main thread) shows a preview frame in its view, unless the view got an image
 * meanwhile.
 */
public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable5(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaskRunnable5(Object owner, Object first, Object second, int kind) {
        this(owner, first, second, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                fetchUserToken();
                return;
            case 18: {
                ImageView view = (ImageView) first;
                if (view.getDrawable() == null) {
                    view.setImageBitmap((Bitmap) second);
                }
                return;
            }
            default:
        }
    }

    private void fetchUserToken() {
        String userId = (String) first;
        TokenPair partnerTokens = (TokenPair) second;
        final AuthAction callback = (AuthAction) third;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            JSONObject body = new JSONObject();
            body.put("userId", userId);
            HttpResult result = ExecutorHolder.postBytes(EpidemicAuthManager.apiUrl + "/token", partnerTokens.accessToken, "application/json", body.toString().getBytes("UTF-8"));
            if (result.code < 200 || result.code > 299) {
                throw ExecutorHolder.parseError(result);
            }
            JSONObject json = new JSONObject(result.body);
            final TokenPair userTokens = new TokenPair(json.getString("accessToken"), parseTime(json.optString("expiresAt", null)));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(userTokens);
                }
            });
        } catch (IOException | JSONException | EpidemicServerManager.ServerException e) {
            final Exception error = e;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error);
                }
            });
        }
    }

    /** An ISO 8601 time ("2024-01-02T03:04:05Z", optional milliseconds) in epoch ms; null if absent or unreadable. */
    static Long parseTime(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        String pattern = text.indexOf('.') >= 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSSX" : "yyyy-MM-dd'T'HH:mm:ssX";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
