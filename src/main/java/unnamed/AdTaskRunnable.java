/*
 * Wraps one of two static calls on n in a Runnable so it can be handed off and run later. The
 * constructor captures sdk, ad and context, and run picks the call by mode.
 */
package unnamed;

import android.content.Context;

import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.n;

public final class AdTaskRunnable implements Runnable {

    public final int mode;
    public final n sdk;
    public final b ad;
    public final Context context;

    public AdTaskRunnable(n sdk, b ad, Context context, int mode) {
        this.mode = mode;
        this.sdk = sdk;
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void run() {
        // Mode 0 calls n.a. Every other value, negatives included, calls n.c with the same three
        // arguments.
        switch (this.mode) {
            case 0:
                b ad = this.ad;
                Context context = this.context;
                n sdk = this.sdk;
                n.a(sdk, ad, context);
                return;
            default:
                b otherAd = this.ad;
                Context otherContext = this.context;
                n otherSdk = this.sdk;
                n.c(otherSdk, otherAd, otherContext);
                return;
        }
    }
}
