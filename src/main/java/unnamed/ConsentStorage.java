/*
 * Holds an Android Context and two HashMaps, for listeners and cached values, that start empty.
 * Alongside them sits a shared set of five consent-related preference keys built with
 * ConstantKeySet.create.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ConsentStorage {

    /**
     * The leading 5 equals the number of key strings passed after it.
     */
    public static final ConstantKeySet CONSENT_KEYS =
            ConstantKeySet.create(5, "UMP_CoMoAdStoragePurposeConsentStatus", "UMP_CoMoAdUserDataPurposeConsentStatus",
                    "UMP_CoMoAdPersonalizationPurposeConsentStatus",
                    "UMP_CoMoAnalyticsStoragePurposeConsentStatus", "IABTCF_gdprApplies");

    public final Context context;

    public final HashMap listeners = new HashMap<>();

    public final HashMap cache = new HashMap<>();

    public ConsentStorage(Context context) {
        this.context = context;
    }
}
