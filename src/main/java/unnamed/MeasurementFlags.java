/*
 * Declares one boolean flag read through FlagSource's content URI, defaulting to true.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {

    public static final FlagValue FIX_STOP_BUNDLING;

    static {
        Uri uri = FlagSource.contentUri();
        FIX_STOP_BUNDLING = new FlagBuilder(uri, true, true).booleanFlag("measurement.service.fix_stop_bundling_bug", true);
    }
}
