package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * One class for several small roles; the constructor used decides which fields mean something.
 * <ul>
 * <li>{@link #TokenCallback(File)}: a file written in full, with a backup kept during the write
 * (baseFile, backupFile, startWrite).</li>
 * <li>{@link #TokenCallback(AppLovinSdk, AppLovinAdSize, FrameLayout, Context)}: an AppLovin
 * banner view (adView) placed in its layout.</li>
 * <li>{@link #TokenCallback(int, Object, Object)}: a callback of kind:
 * 5 (run once permissions were granted, payload the items), 7 (target the frame chooser whose
 * frame dialog was confirmed), 14 (user token of the Epidemic Sound partner login: target the
 * ExecutorHolder of the login, payload the partner tokens) or 15 (result of an Epidemic Sound
 * request: target the EpidemicAuthManager, payload the AuthAction told on the main thread).</li>
 * <li>{@link #TokenCallback(TokenCallback)}: a copy of another one.</li>
 * </ul>
 */
public class TokenCallback implements Runnable, AuthAction {
    public final int kind;
    public Object target;
    public Object payload;
    /** Kind 15: the action told about the request's result. */
    public Object action;
    /** Kind 7: the frame chooser. */
    public Object chooser;
    /** The file role: the file itself and its backup. */
    public Object baseFile;
    public Object backupFile;
    /** The AppLovin banner role: the view and the layout that holds it. */
    public Object adView;
    public Object layout;

    public TokenCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        if (kind == 15) {
            this.action = payload;
        } else if (kind == 7) {
            this.chooser = target;
        }
    }

    public TokenCallback(File file) {
        this.kind = 0;
        this.baseFile = file;
        this.backupFile = new File(file.getPath() + ".bak");
    }

    /** The banner view fills the layout. */
    public TokenCallback(AppLovinSdk sdk, AppLovinAdSize adSize, FrameLayout layout, Context context) {
        this.kind = 1;
        AppLovinAdView view = new AppLovinAdView(sdk, adSize, context);
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.adView = view;
        this.layout = layout;
    }

    /** Long arrays are copied, so changes to the copy never reach the original. */
    public TokenCallback(TokenCallback other) {
        this.kind = other.kind;
        this.target = copyOf(other.target);
        this.payload = copyOf(other.payload);
        this.action = other.action;
        this.chooser = other.chooser;
        this.baseFile = other.baseFile;
        this.backupFile = other.backupFile;
        this.adView = other.adView;
        this.layout = other.layout;
    }

    private static Object copyOf(Object value) {
        if (value instanceof long[]) {
            return ((long[]) value).clone();
        }
        if (value instanceof TokenCallback) {
            return new TokenCallback((TokenCallback) value);
        }
        return value;
    }

    /**
     * Starts writing the whole file anew. An existing file becomes the backup first (or is
     * deleted when a backup is left from a failed write), so the old content stays readable
     * until the new write is finished and the backup deleted.
     */
    public FileOutput startWrite() throws IOException {
        File file = (File) this.baseFile;
        File backup = (File) this.backupFile;
        if (file.exists()) {
            if (backup.exists()) {
                file.delete();
            } else if (!file.renameTo(backup)) {
                android.util.Log.w("AtomicFile", "Couldn't rename file " + file + " to backup file " + backup);
            }
        }
        try {
            return new FileOutput(file);
        } catch (FileNotFoundException e) {
            File parent = file.getParentFile();
            if (parent == null || !parent.mkdirs()) {
                throw new IOException("Couldn't create " + file, e);
            }
            try {
                return new FileOutput(file);
            } catch (FileNotFoundException e2) {
                throw new IOException("Couldn't create " + file, e2);
            }
        }
    }

    /** Kind 5: the permissions for the items were granted; nothing further is asked of them here. */
    @Override
    public void run() {
    }

    /**
     * Kind 14: the user token arrived (on the main thread). Both tokens are kept by the manager and
     * the login's action goes on with the current tokens. Kind 15: the action is told on the main
     * thread.
     */
    @Override
    public void onSuccess(final Object result) {
        switch (this.kind) {
            case 14: {
                ExecutorHolder login = (ExecutorHolder) this.target;
                EpidemicAuthManager manager = (EpidemicAuthManager) login.second;
                manager.partnerTokens = this.payload;
                manager.userTokens = result;
                ((AuthAction) login.first).onSuccess(manager.getCurrentTokens());
                return;
            }
            case 15: {
                final AuthAction authAction = (AuthAction) this.action;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        authAction.onSuccess(result);
                    }
                });
                return;
            }
            default:
        }
    }

    @Override
    public void onFailure(final Exception exception) {
        switch (this.kind) {
            case 14:
                ((ExecutorHolder) this.target).onFailure(exception);
                return;
            case 15: {
                final AuthAction authAction = (AuthAction) this.action;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        authAction.onFailure(exception);
                    }
                });
                return;
            }
            default:
        }
    }
}
