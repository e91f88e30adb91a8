/*
 * Returns the advertiser view of the NativeAdView found as the first element of the arguments
 * list.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class AdvertiserViewProvider implements FunctionInterface {

    @Override
    public Object invoke(ArrayList args, DelegatingHandler handler) {
        return ((NativeAdView) ListUtils2.getElement(args, 0, NativeAdView.class)).getAdvertiserView();
    }
}
