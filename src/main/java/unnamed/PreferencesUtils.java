package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Preference shortcuts of the de-obfuscated code. The pro state and the usage preferences are the
 * ones AppUtils keeps ("UsagePreferences"); writers of those preferences lock on this class.
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    public static boolean isFullVersion(Context context) {
        return AppUtils.isFullVersion(context);
    }

    public static SharedPreferences getUsagePreferences(Context context) {
        return AppUtils.getUsagePreferences(context);
    }

    /** A state holder that starts at the given value and tells its collectors each change. */
    public static MutableStateFlow mutableFlow(Object initialValue) {
        return StateFlowKt.MutableStateFlow(initialValue);
    }
}
