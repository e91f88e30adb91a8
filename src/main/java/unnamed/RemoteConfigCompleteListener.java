package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Runs when a remote config fetch ends, whether it succeeded or not (kind 3: AppTracker's start):
 * the app's content managers then read the values again and download what they link to.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final int kind;
    public final AppTracker app;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(int kind, AppTracker app, FirebaseRemoteConfig remoteConfig) {
        this.kind = kind;
        this.app = app;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        app.getNativeAdsManager().refreshAsync();
        for (ContentDownloadManager manager : new ContentDownloadManager[] {app.interstitialManager, app.promoManager, app.rewardedManager}) {
            if (manager != null) {
                manager.refreshAsync();
            }
        }
    }
}
