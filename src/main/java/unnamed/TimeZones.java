package unnamed;

import java.util.TimeZone;

/**
 * Time zones used for dates.
 */
public final class TimeZones {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    private TimeZones() {
    }
}
