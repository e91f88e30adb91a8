package unnamed;

import android.os.Bundle;

/**
 * What screens ask of the app's Application: analytics events and the rewarded-ad loading mode.
 * The app class (ReverseApp2) offers the same as logEvent(Bundle, String) and
 * isRewardedLazyLoad(); a cast to this interface works only once the app class implements it.
 */
public interface AppContext {
    void logEvent(String name, Bundle params);

    boolean isRewardedLazyLoad();
}
