/*
 * Reads JSON entries from remote config values whose keys start with sourceKey, turns each object
 * into a map of lower-cased keys to strings, and builds DownloadedApp records that point at banner
 * files already saved locally. loadRawItems feeds both buildDownloadedApps and refreshAsync.
 * localFileFor gives jsonToMap and buildDownloadedApps the same directory, "FCM_" plus folder
 * under the app's files directory. initialize queues the refresh task and then its callback on one
 * shared single-thread executor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentDownloadManager {

    /**
     * Shared by every instance; its single thread runs tasks one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final String sourceKey;

    public final String folder;

    /**
     * Lower-case map keys whose values jsonToMap treats as remote URLs and pairs with a
     * downloaded_ key holding the local path.
     */
    public String[] downloadKeys = new String[0];
    /** Set once the first refresh has been started by initialize. */
    public boolean initialized;

    public ContentDownloadManager(Context context, String folder, String sourceKey) {
        this(context, folder, sourceKey, false);
        this.downloadKeys = new String[] { "banner" }; // load banner urls by default
    }

    public ContentDownloadManager(Context context, String folder, String sourceKey, boolean noBackground) {
        this.context = context;
        this.folder = folder;
        this.sourceKey = sourceKey;
    }

    /**
     * Keeps an entry only if it has all of these: a non-empty link; either text or the BANNERFULL
     * type; a banner whose local file exists; and a package other than this app's. An empty
     * package value is taken from the link's id query parameter, so a link ending in ?id=a.b gives
     * a.b. Any exception inside one entry, such as a null link, is logged and skips just that
     * entry.
     */
    public List buildDownloadedApps() {
        HashSet installed = new HashSet();
        installed.add(context.getApplicationInfo().packageName);
        ArrayList appData = new ArrayList();
        ArrayList items = loadRawItems();
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            Map hashmap = (Map) item;
            try {
                String banner = (String) hashmap.get("banner");
                String link = (String) hashmap.get("link");
                link.startsWith("market");
                String bannerPath = localFileFor(banner).getAbsolutePath();
                String packageName = (String) hashmap.get("package");
                if (TextUtils.isEmpty(packageName)) {
                    Uri uri = Uri.parse(link);
                    if (uri != null) {
                        packageName = uri.getQueryParameter("id");
                    } else {
                        packageName = null;
                    }
                }
                String text = (String) hashmap.get("text");
                DownloadedApp app = new DownloadedApp(banner, link);
                app.bannerPath = bannerPath;
                app.packageName = packageName;
                app.text = text;
                app.textByLocale = DownloadedApp.filterByPrefix("text", hashmap);
                String adTypeName = (String) hashmap.get("adtype");
                AdDisplayType adType;
                // The name is upper-cased with Locale.US before matching, so bannerfull gives
                // BANNERFULL; an empty or unknown name falls back to WINDOW.
                if (!TextUtils.isEmpty(adTypeName))
                    try {
                        adType = AdDisplayType.valueOf(adTypeName.toUpperCase(Locale.US));
                    } catch (Throwable throwable) {
                        adType = AdDisplayType.WINDOW;
                    }
                else
                    adType = AdDisplayType.WINDOW;
                app.adType = adType;
                // Only checks that the file exists; nothing here downloads the banner.
                boolean hasBanner = !TextUtils.isEmpty(app.banner) && !TextUtils.isEmpty(app.bannerPath) && (new File(app.bannerPath)).exists();
                boolean hasContent;
                if (app.text != null || app.adType == AdDisplayType.BANNERFULL) {
                    hasContent = true;
                } else {
                    hasContent = false;
                }
                if (!TextUtils.isEmpty(app.link) && hasContent && hasBanner && !installed.contains(packageName)) {
                    appData.add(app);
                }
            }
            catch (Throwable throwable)
            {
                Logger3.error("FirebaseAppDataManager", "Failed to create downloaded app data", throwable);
            }
        }
        return appData;
    }

    /**
     * Uses the text after the last slash, so a/b/c.png gives c.png, and creates the directory if
     * needed. Any exception, such as a null URL, returns null.
     */
    public final File localFileFor(String remote) {
        try {
            String[] split = remote.split("/");
            String name = split[split.length - 1];
            File dir = new File(context.getFilesDir(), "FCM_".concat(folder));
            dir.mkdirs();
            return new File(dir, name);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Keys come in sorted order from the TreeSet. Each non-empty value is parsed as an array of
     * objects or, failing that, as one object. If an array holds a non-object, the objects before
     * it stay added, and the single-object fallback then fails and is logged.
     */
    public final ArrayList loadRawItems() {
        ArrayList items = new ArrayList();
        TreeSet appPrefix = new TreeSet();
        // Keys from both the activated values and the defaults.
        appPrefix.addAll(FirebaseRemoteConfig.getInstance().getKeysByPrefix(sourceKey));

        for (Iterator it = appPrefix.iterator(); it.hasNext();) {
            String key = (String)it.next();
            String json = FirebaseRemoteConfig.getInstance().getString(key);
            if(!TextUtils.isEmpty(json)) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++)
                        items.add(jsonToMap(array.getJSONObject(i)));
                } catch (JSONException jsonException) {
                    // not an array: read it as a single object
                    try {
                        items.add(jsonToMap(new JSONObject(json)));
                    } catch (JSONException ex) {
                        Logger3.error("FirebaseContentManager", "Failed to parse json", ex);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Each value is stored as a string under its key lower-cased in the default locale, and a key
     * whose getString fails is skipped. Then each downloadKeys name with a usable URL gets
     * downloaded_<name> set to its local path; a missing value makes localFileFor return null, so
     * nothing is added for it.
     */
    public final HashMap jsonToMap(JSONObject object) {
        HashMap res = new HashMap();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                res.put(key.toLowerCase(), object.getString(key));
            } catch (JSONException e) {
            }
        }
        for(String k : downloadKeys) {
            Object val = res.get(k);
            File localResource = localFileFor((String)val);
            if(localResource != null)
                res.put("downloaded_" + k, localResource.getAbsolutePath());
        }
        return res;
    }

    /**
     * Starts the first refresh of the content; onLoaded (may be null) runs on the refresh thread
     * once it has ended.
     */
    public final void initialize(Runnable onLoaded) {
        initialized = true;
        refreshAsync();
        if (onLoaded != null) {
            // Submitted after the refresh task on the single-thread executor, so it runs only
            // after that task ends.
            executor.submit(onLoaded);
        }
    }

    /**
     * The config is parsed on the calling thread; only the TaskRunnable4 work runs on the
     * executor.
     */
    public final void refreshAsync() {
        List<HashMap> items = loadRawItems();
        TaskRunnable4 loadRunnable = new TaskRunnable4(this, items, false, 13);
        executor.submit(loadRunnable);
    }
}
