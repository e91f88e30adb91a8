/*
 * Takes the item at index 0 of the list through MediaChunkTracker.getItemAt as a
 * NativeAppInstallAdView and returns that view's headline view.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class AppInstallHeadlineProvider implements FunctionInterface {
    @Override // unnamed.FunctionInterface
    public final Object getHeadline(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        return ((NativeAppInstallAdView) MediaChunkTracker.getItemAt(arrayList, 0, NativeAppInstallAdView.class)).getHeadlineView();
    }
}
