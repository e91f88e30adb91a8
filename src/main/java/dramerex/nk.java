// A piece of the bundled Google ads SDK, written from its callers: the load of an ad in its context a, told to callback b; no ad is served here, so kind 0 reports no fill.
package dramerex;

import unnamed.AdLoadCallback;
import unnamed.AdLoadError;
import unnamed.AdLoadTask;

public final class nk implements AdLoadTask {
    public final zx2 a;
    public final AdLoadCallback b;
    public final Object c;
    public final int d;

    public nk(zx2 a, AdLoadCallback b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                // Code 3 is the SDK's "no fill" error.
                b.onAdFailedToLoad(new AdLoadError(3, "No fill."));
                return;
            default:
                return;
        }
    }
}
