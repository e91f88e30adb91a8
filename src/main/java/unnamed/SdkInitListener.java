/*
 * Bridges AppLovin's SDK initialization callback to the owning AppLovinInitializer, calling its
 * onSdkReady once the SDK reports it is initialized.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public final AppLovinInitializer owner;

    public SdkInitListener(AppLovinInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        owner.onSdkReady();
    }
}
