package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.VideoPlayer;

/**
 * The wait before the player's interstitial (kind 1): ticks every 100 ms. While the ad is still
 * loading, the load time left (timeout, in s) runs down; once the ad is ready, the countdown shown
 * in the dialog (in s) runs down and the ad shows at zero. With no ad ready in time the wait ends
 * without one. Either way the dialog closes and the screen orientation is given back.
 */
public final class CountdownRunnable implements Runnable {
    private static final long TICK_MS = 100L;

    public final VideoPlayer player;
    public final TextView countdownView;
    public final Float[] countdown;
    public final float[] timeout;
    public final Handler handler;
    public final int kind;

    public CountdownRunnable(VideoPlayer player, TextView countdownView, Float[] countdown, float[] timeout, Handler handler, int kind) {
        this.player = player;
        this.countdownView = countdownView;
        this.countdown = countdown;
        this.timeout = timeout;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoPlayer player = this.player;
        if (player.isFinishing() || player.isDestroyed()) {
            endWait(false);
            return;
        }
        float tick = TICK_MS / 1000.0f;
        if (player.isInterstitialLoaded()) {
            countdown[0] = countdown[0] - tick;
            if (countdown[0] <= 0.0f) {
                endWait(true);
                return;
            }
            countdownView.setText(String.valueOf((int) Math.ceil(countdown[0])));
        } else {
            timeout[0] -= tick;
            if (timeout[0] <= 0.0f || !player.isInterstitialLoading()) {
                endWait(false);
                return;
            }
        }
        handler.postDelayed(this, TICK_MS);
    }

    private void endWait(boolean showAd) {
        Dialog dialog = player.waitDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
                // the window may be gone already
            }
            player.waitDialog = null;
        }
        player.setRequestedOrientation(player.savedOrientation);
        if (showAd && !player.isFinishing()) {
            player.showInterstitial();
        }
    }
}
