/*
 * Holds a time window given as text timestamps, plus a zone mode, salt, signature, title and
 * localized texts. The constructor turns the zone name into a mode number. parseStartTime and
 * parseEndTime read the timestamps in that zone. formatText fills a localized template with the
 * two formatted dates. verifySignature hashes the timestamps, zone name and salt and compares the
 * hash with the stored signature.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ScheduleWindow {
    public final String endTime;
    public final HashMap localizedTexts;
    public final HashMap params;
    public final String salt;
    public final String signature;
    public final String startTime;
    public final String title;
    /**
     * 0 when no zone matched, 1 for utc, 2 for local.
     */
    public final int timeZoneMode;
    public final String extra;

    public ScheduleWindow(String startTime, String endTime, String timeZone,
                          String salt, String extra, HashMap params,
                          String title, HashMap localizedTexts, String signature) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Stays 0 when timeZone is null or matches neither name.
        int tz = 0;
        if (timeZone != null) {
            int[] types = TextUtil.ordinals(2);
            int i = 0;
            int length = types.length;
            while (true) {
                if (i >= length) break;
                int type = types[i];
                String tzName;
                // Value 1 is named "utc" and value 2 "local"; any other value from
                // TextUtil.ordinals throws.
                switch (type) {
                    case 1:
                        tzName = "utc";
                        break;
                    case 2:
                        tzName = "local";
                        break;
                    default:
                        throw null;
                }
                // Case-insensitive, so "UTC" and "Local" match as well, and the first match ends
                // the search.
                if (tzName.equalsIgnoreCase(timeZone)) {
                    tz = type;
                    break;
                }
                i++;
            }
        }
        this.timeZoneMode = tz;
        this.salt = salt;
        this.extra = extra;
        this.params = params;
        this.title = title;
        this.localizedTexts = localizedTexts;
        this.signature = signature;
    }

    public Date parseEndTime() {
        try {
            // Format for timestamps such as 2020-01-31T18:30:00, with no zone in the text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            int mode = this.timeZoneMode;
            // Only mode 1 switches to GMT; modes 0 and 2 keep the formatter's default, the device
            // zone.
            if (mode == 1) {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            return sdf.parse(this.endTime);
        } catch (ParseException pe) {
            // A timestamp that does not fit the pattern gives null instead of an exception.
            return null;
        }
    }

    public String formatText(String text, Map localizedMap) {
        // First tries the entry for the current locale key, then a fixed fallback key; the given
        // text is used only when both lookups find nothing.
        String result = (String) localizedMap.get(Util.currentLocaleKey());
        if (result == null) {
            result = (String) localizedMap.get("");
        }
        if (result != null) {
            text = result;
        }
        if (text != null) {
            // Style 3 is DateFormat.SHORT for both date and time, in the default locale.
            DateFormat df = DateFormat.getDateTimeInstance(3, 3, Locale.getDefault());
            // replaceAll treats its first argument as a regex; "%start" has no regex special
            // characters, so it matches literally.
            return text.replaceAll("%start", df.format(this.parseStartTime())).replaceAll("", df.format(this.parseEndTime()));
        }
        return text;
    }

    public Date parseStartTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            int mode = this.timeZoneMode;
            if (mode == 1) {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            return sdf.parse(this.startTime);
        } catch (ParseException pe) {
            return null;
        }
    }

    /**
     * Returns false unless both timestamps parse, a zone was matched and a salt is set.
     */
    public boolean verifySignature() {
        if (this.parseStartTime() != null && this.parseEndTime() != null) {
            int mode = this.timeZoneMode;
            String tzName;
            String salt;
            // Mode 0 means the zone name was not recognized, so no zone name can go into the
            // hashed text.
            if (mode == 0 || (salt = this.salt) == null) {
                return false;
            }
            String payload = this.startTime + "" + this.endTime + "";
            switch (mode) {
                case 1:
                    tzName = "utc";
                    break;
                case 2:
                    tzName = "local";
                    break;
                default:
                    throw null;
            }
            // The hashed text is start, end, zone name and salt in that order, so a change to any
            // of them changes the hash.
            return Logger3.hash(payload + tzName + "" + salt).equals(this.signature);
        }
        return false;
    }
}
