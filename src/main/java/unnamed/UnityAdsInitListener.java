/*
 * Once the Unity Ads SDK finishes initializing, it notifies the editor and asks each UnityAdLoader
 * in the editor's ad list to load. Other ad types in the list are skipped, and an initialization
 * failure is only logged.
 */
package unnamed;

import com.mobile.bizo.videolibrary.VideoEditor;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Iterator;
import java.util.List;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    public final VideoEditor editor;

    public UnityAdsInitListener(VideoEditor videoEditor) {
        this.editor = videoEditor;
    }

    @Override
    public final void onInitializationComplete() {
        VideoEditor videoEditor = this.editor;
        videoEditor.onAdsInitialized();
        List list = videoEditor.ads;
        // When ads is null, only onAdsInitialized runs.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object ad = (AdController) it.next();
                if (ad instanceof UnityAdLoader) {
                    ((UnityAdLoader) ad).loadAd();
                }
            }
        }
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Logger3.log("test", "unity init failed with error=" + message);
    }
}
