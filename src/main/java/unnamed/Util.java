package unnamed;

import android.os.Build;

import java.util.Locale;
import java.util.Objects;

/**
 * Small shared helpers: the device language as used for language variants of downloaded content,
 * SDK level checks and value equality.
 */
public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** The device language in lower case, for example "en". */
    public static String currentLanguage() {
        return Locale.getDefault().getLanguage().toLowerCase(Locale.US);
    }

    /**
     * The key of the current language in maps of localized values, where "text_EN" is stored as
     * "_en" (see DownloadedApp.filterByPrefix).
     */
    public static String getLocaleKey() {
        return "_" + currentLanguage();
    }

    public static String currentLocaleKey() {
        return getLocaleKey();
    }

    /**
     * The variant appended to a downloaded image's key for the current language ("image" + "en").
     */
    public static String getImageVariant() {
        return currentLanguage();
    }

    /** The language variant of the ads-window banner ("banner" + "en"). */
    public static String getFullVersion() {
        return currentLanguage();
    }

    /** The language variant of the native-ads image ("image" + "en"). */
    public static String randomSuffix() {
        return currentLanguage();
    }

    /** True from Android 8.0 (API 26) on. */
    public static boolean requiresNewerSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
