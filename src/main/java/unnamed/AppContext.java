package unnamed;

import android.os.Bundle;

/**
 * What the app's Application offers to screens and tasks: analytics events, the rewarded-ad
 * loading mode and the gallery folder of saved videos.
 */
public interface AppContext {
    void logFirebaseEvent(Bundle params, String name);

    void logEvent(String name, Bundle params);

    boolean isRewardedLazyLoad();

    /**
     * MediaStore relative path of saved videos, e.g. "Movies/Reverse".
     */
    String getMediaRelativePath();
}
