/*
 * Reacts to SharedPreferences changes. When a watched key changes, it calls ExecutorHolder2.reset
 * on the holder's logger, logs the change and asks the consent scheduler to run with a 500 ms
 * argument. Which keys are watched depends on whether the advertiser-consent-mode flag is enabled
 * in the holder's settings.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ConsentHolder state;

    public ConsentPreferenceListener(ConsentHolder holder) {
        this.state = holder;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        ConsentHolder state = this.state;
        // The holder must be an ExecutorHolder2, or the cast throws ClassCastException.
        ExecutorHolder2 holder = (ExecutorHolder2) state.holder;
        ConsentSettings settings = holder.settings;
        TaskLogger log = holder.logger;
        if (settings.isEnabled(null, Flags.ADVERTISER_CONSENT_MODE)) {
            // With the flag on, a wider key set triggers, including
            // IABTCF_EnableAdvertiserConsentMode.
            if (Objects.equals(key, "") || Objects.equals(key, "") || Objects.equals(key, "IABTCF_EnableAdvertiserConsentMode")) {
                ExecutorHolder2.reset(log);
                log.log.info("IABTCF_TCString change picked up in listener.");
                ConsentScheduler scheduler = state.scheduler;
                SdkUtils2.checkNotNull(scheduler);
                scheduler.schedule(500L);
                return;
            }
            return;
        } else if (Objects.equals(key, "")) {
            ExecutorHolder2.reset(log);
            log.log.info("IABTCF_TCString change picked up in listener.");
            ConsentScheduler scheduler = state.scheduler;
            SdkUtils2.checkNotNull(scheduler);
            scheduler.schedule(500L);
            return;
        } else {
            return;
        }
    }
}
