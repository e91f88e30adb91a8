/*
 * Holds one measurement flag, the session stitching token switch, which defaults to false and is
 * built at class load from a FlagBuilder over FlagSource's content URI.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags4 {
    public static final FlagValue sessionStitchingFlag;
    static {
        Uri uri = FlagSource.getContentUri();
        final FlagBuilder googleEnableConsentModePropagationToNpaFlag = new FlagBuilder(uri, true, true);
        sessionStitchingFlag = googleEnableConsentModePropagationToNpaFlag.createFlag("measurement.session_stitching_token_enabled", false);
        googleEnableConsentModePropagationToNpaFlag.createFlag("measurement.link_sst_to_sid", true);
    }
}
