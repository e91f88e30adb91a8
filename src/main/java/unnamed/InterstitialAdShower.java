/*
 * Always fails when asked to show: it null-checks the context, then reports the interstitialAd
 * property as uninitialized.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAdShower implements FullscreenAd {
    @Override
    public final void showAd(final Context context) {
        context.getClass();
        ObjectsUtil.throwUninitializedPropertyAccessException("interstitialAd");
        // throw null raises a NullPointerException if the previous call returns normally.
        throw null;
    }
}
