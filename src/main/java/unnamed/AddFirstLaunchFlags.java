/*
 * Registers, once at class load, a boolean flag (default false) and a long flag (default 0) on a
 * builder bound to FlagSource's content URI; only the boolean flag's handle is kept in a field.
 */
package unnamed;

import android.net.Uri;

public final class AddFirstLaunchFlags {
    public static final FlagValue addFirstLaunchLoggingFlag;

    static {
        Uri a = FlagSource.contentUri();
        FlagBuilder flagBuilder = new FlagBuilder(a, true, true);
        addFirstLaunchLoggingFlag = flagBuilder.booleanFlag("measurement.add_first_launch_logging_timestamp.service", false);
        flagBuilder.longFlag(0L, "measurement.id.add_first_launch_logging_timestamp.service");
    }
}
