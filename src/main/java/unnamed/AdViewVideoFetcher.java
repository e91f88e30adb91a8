/*
 * Returns the video controller of the AdView that ListUtils2.getTyped reads as an AdView from
 * index 0 of the argument list.
 */
package unnamed;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdViewVideoFetcher implements FunctionInterface {

    @Override
    public final Object apply(ArrayList arrayList,
            DelegatingHandler delegatingHandler) {
        return ((AdView) ListUtils2.getTyped(arrayList, 0,
                AdView.class)).getVideoController();
    }

}
