/*
 * Runnable that applies one boolean to one target, with kind choosing both the target type and the
 * call. Kind 0 updates a PCM-encoding flag on a PlayerComponent's player. Kinds 1 through 5 and
 * the default pass the target and the flag to a method of the matching library class. The target
 * is cast according to kind, so a target of the wrong type throws ClassCastException when run.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class ModeRunnable implements Runnable {
    /**
     * Set at construction; values 0 to 5 each have their own case, and any other value reaches the
     * default.
     */
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ModeRunnable(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // For kind 0, the target is an ExecutorHolder whose delegate is the
                // PlayerComponent.
                PlayerComponent component = (PlayerComponent) ((ExecutorHolder) target).delegate;
                int i = PlatformInfo.sdkInt;
                MediaPlayer2 exoPlayer = component.player;
                boolean shouldEnablePcmEncoding = enabled;
                boolean wasEnablePcmEncoding = exoPlayer.enablePcmEncoding;
                // Only a real change updates the flag and sends event 23. For example, false to
                // true stores true and sends a BooleanEvent carrying true, while true to true does
                // nothing.
                if ((wasEnablePcmEncoding != shouldEnablePcmEncoding)){
                    exoPlayer.enablePcmEncoding = shouldEnablePcmEncoding;
                    exoPlayer.listeners.sendEvent(23, new BooleanEvent(1, shouldEnablePcmEncoding));
                }
                break;
            case 1:
                com.applovin.impl.adview.a.b((com.applovin.impl.adview.a) target, enabled);
                break;
            case 2:
                ((yads.em) target).a(enabled);
                break;
            case 3:
                com.applovin.impl.q4.k((com.applovin.impl.q4) target, enabled);
                break;
            case 4:
                com.applovin.impl.t8.c((WebView) target, enabled);
                break;
            case 5:
                io.appmetrica.analytics.impl.wc.a((io.appmetrica.analytics.impl.wc) target, enabled);
                break;
            default:
                yads.yi5.b((ViewGroup) target, enabled);
        }
    }
}
