/*
 * Builds app promotion entries from string maps read out of a CacheStore and resolves per-locale
 * banner images and text for each. parseApps turns each stored map into a DownloadedApp by copying
 * fixed keys and gathering locale variants by key prefix through filterByPrefix, and it skips
 * packages in the excluded set. loadDrawable and getLocalizedText then pick the variant for the
 * key from Util.getLocaleKey(), fall back to the entry under the empty key, and finally use the
 * plain field.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class DownloadedApp implements Serializable {

    public final String banner;

    public final String link;

    public String packageName;

    /**
     * File path of the banner image, used by loadDrawable when no locale entry in bannerByLocale
     * matches.
     */
    public String bannerPath;

    public String text;

    /**
     * Text keyed by the lower-cased rest of a "text"-prefixed key; parseApps replaces the empty
     * map the constructor creates.
     */
    public Map<String, String> textByLocale;

    /**
     * Set by parseApps, which uses WINDOW when the adtype key is missing, empty or not a known
     * constant.
     */
    public AdDisplayType adType;

    /**
     * Banner paths keyed by the lower-cased rest of a "banner_filepath"-prefixed key; an empty key
     * holds the locale-independent fallback.
     */
    public HashMap<String, String> bannerByLocale;


    public DownloadedApp(String b, String l) {
        textByLocale = new HashMap<String, String>();
        bannerByLocale = new HashMap<String, String>();
        this.banner = b;
        this.link = l;
    }

    /**
     * Returns only the entries whose key starts with prefix, re-keyed by the rest of the key in
     * lower case. With prefix "text", key "text_DE" becomes "_de", and the bare "text" key becomes
     * the empty key that the getters use as their fallback.
     */
    public static HashMap<String, String> filterByPrefix(String prefix, Map<String, String> data) {
        HashMap<String, String> result = new HashMap<String, String>();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                // Two keys that differ only in case give the same result key, so whichever entry
                // the iteration reaches last wins.
                String key = entry.getKey().substring(prefix.length()).toLowerCase();
                String value = entry.getValue();
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Each stored group becomes one entry unless building it throws; the error is then logged and
     * only that group is skipped. A null link throws NullPointerException at startsWith, so a
     * group without a link is dropped.
     */
    public static ArrayList<DownloadedApp> parseApps(CacheStore store, HashSet<String> excludedApps) {
        ArrayList<DownloadedApp> downloadedApps = new ArrayList<DownloadedApp>();
        ArrayList<Map<String, String>> parsedDataToList = store.readStoredGroups();
        int size = parsedDataToList.size();
        int index = 0;

        while (index < size) {
            Map<String, String> parsedData = parsedDataToList.get(index);
            index++;

            try {
                DownloadedApp downloadedApp;
                String banner = parsedData.get("banner");
                String link = parsedData.get("link");
                // the scheme check has no effect; any link is accepted
                if (!link.startsWith("market")) {
                    link.startsWith("http");
                }
                // an unknown app type makes the whole entry fail
                if (parsedData.containsKey("type")) {
                    String typeName = parsedData.get("type").toUpperCase(Locale.US);
                    if (typeName != null) {
                        if (!typeName.equals("MARKET") && !typeName.equals("WEBPAGE") && !typeName.equals("INVALID")) {
                            throw new IllegalArgumentException("No enum constant com.mobile.bizo.common.AppData.Type.".concat(typeName));
                        }
                    } else {
                        throw new NullPointerException("Name is null");
                    }
                }
                String bannerFilepath = parsedData.get("banner_filepath");
                String packageName = parsedData.get("package");
                String text = parsedData.get("text");
                downloadedApp = new DownloadedApp(banner, link);
                downloadedApp.bannerPath = bannerFilepath;
                downloadedApp.packageName = packageName;
                downloadedApp.text = text;
                filterByPrefix("banner", parsedData);
                downloadedApp.textByLocale = filterByPrefix("text", parsedData);
                // Matching "banner_filepath" maps a key like banner_filepath_en to "_en", and the
                // bare banner_filepath key to the empty-key fallback.
                downloadedApp.bannerByLocale = filterByPrefix("banner_filepath", parsedData);
                AdDisplayType type = null;
                String parsedType = parsedData.get("adtype");
                // valueOf throws on an unknown name, and that exception is swallowed, so an
                // unknown adtype leaves type null and becomes WINDOW below instead of dropping the
                // whole group.
                if (parsedType != null && !parsedType.isEmpty()) {
                    try {
                        type = AdDisplayType.valueOf(parsedType.toUpperCase(Locale.US));
                    } catch (Throwable ignored) {
                    }
                }

                if (type == null) {
                    type = AdDisplayType.WINDOW;
                }

                downloadedApp.adType = type;
                // A null package name is excluded only when the set itself contains null.
                if (!excludedApps.contains(packageName)) {
                    downloadedApps.add(downloadedApp);
                }
            } catch (Throwable t) {
                Logger3.error("AppData", "Failed to create downloaded app data", t);
            }
        }

        return downloadedApps;
    }

    /**
     * Decodes the banner without density scaling. On OutOfMemoryError it resolves the same path
     * again and decodes at half width and height through inSampleSize 2, so a 1000x500 banner
     * comes back as 500x250.
     */
    public Drawable loadDrawable(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap bitmap;
        try {
            HashMap<String, String> bannerByLocale = this.bannerByLocale;
            String bannerPath = this.bannerPath;
            String newPath;
            // Lookup order is the exact locale key, then the empty key, and bannerPath only if
            // both are missing.
            if (bannerByLocale != null) {
                newPath = (String) bannerByLocale.get(Util.getLocaleKey());
                if (newPath == null) {
                    newPath = (String) bannerByLocale.get("");
                }

                if (newPath != null) {
                    bannerPath = newPath;
                }
            }

            bitmap = BitmapFactory.decodeFile(bannerPath, options);
        } catch (OutOfMemoryError error) {
            options.inSampleSize = 2;
            HashMap<String, String> bannerByLocale = this.bannerByLocale;
            String bannerPath = this.bannerPath;
            String newPath;
            if (bannerByLocale != null) {
                newPath = (String) bannerByLocale.get(Util.getLocaleKey());
                if (newPath == null) {
                    newPath = (String) bannerByLocale.get("");
                }

                if (newPath != null) {
                    bannerPath = newPath;
                }
            }

            bitmap = BitmapFactory.decodeFile(bannerPath, options);
        }

        Resources res = context.getResources();
        Drawable drawable = new BitmapDrawable(res, bitmap);
        return drawable;
    }

    /**
     * Returns textByLocale under the current locale key, else under the empty key, and else the
     * text field; the result is null only if all three are null.
     */
    public String getLocalizedText(Context context) {
        String localizedText = null;
        if (this.textByLocale != null) {
            String locale = Util.getLocaleKey();
            localizedText = (String) this.textByLocale.get(locale);
            if (localizedText == null) {
                localizedText = (String) this.textByLocale.get("");
            }
        }

        if (localizedText == null) {
            localizedText = this.text;
        }

        return localizedText;
    }

}
