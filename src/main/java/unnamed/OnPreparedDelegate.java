/*
 * Wraps a MediaPlayer.OnPreparedListener so each prepare event first reaches the PreparedCallback
 * and then the wrapped listener held in the inherited listener field. Anything the callback throws
 * is logged and swallowed, so forwarding still happens.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class OnPreparedDelegate extends ForwardingListener implements MediaPlayer.OnPreparedListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final PreparedCallback callback;

    public OnPreparedDelegate(MediaPlayer.OnPreparedListener delegate, PreparedCallback notifyCallback) {
        super(delegate);
        this.callback = notifyCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            this.callback.notifyPrepared(this, mediaPlayer);
        } catch (Throwable th) {
            String message = StringFog.decrypt("", "");
            ErrorLogger.logError(TAG, message, th, false);
        }
        // A null wrapped listener is allowed; the callback has still been notified.
        Object running = this.listener;
        if (running != null) {
            ((MediaPlayer.OnPreparedListener) running).onPrepared(mediaPlayer);
        }
    }
}
