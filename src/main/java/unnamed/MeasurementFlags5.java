/*
 * Registers three measurement flags on a FlagBuilder built from FlagSource's Uri at class load,
 * and keeps the value returned for the deep-link referrer campaign flag in flags.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags5 {

    public static final FlagValue flags;

    static {
        Uri uri = FlagSource.getUri();
        FlagBuilder builder = new FlagBuilder(uri, true, true);
        builder.booleanFlag("measurement.sdk.collection.enable_extend_user_property_size", true);
        flags = builder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        builder.longFlag(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }
}
