/*
 * Declares a single boolean flag, created once when the class loads from FlagSource's Uri, with
 * false as its default value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 {
    public static final FlagValue removeConflictingApisFlag;

    static {
        Uri uri = FlagSource.getUri();
        removeConflictingApisFlag = new FlagBuilder(uri, true, true).booleanFlag("measurement.remove_conflicting_first_party_apis.dev", false);
    }
}
