/*
 * Keeps process-wide static state shared by all delegates: a set of weak references to delegates
 * guarded by delegatesLock, cached locale values, and a lazily read flag from the manifest
 * metadata of LocalesMetadataHolderService. Subclasses implement the abstract lifecycle, menu,
 * night-mode, content-view and title hooks, while the static helpers need no instance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ActivityDelegate {
    public static final int defaultNightMode = -100;

    public static AppLocaleList activeDelegate = null;
    public static AppLocaleList pendingDelegate = null;
    public static Boolean autoStoreLocales = null;
    public static boolean localesChecked = false;
    /**
     * Holds WeakReference entries rather than delegates, so a listed delegate can still be
     * collected; readers must unwrap each entry and expect null.
     */
    public static final SmallArraySet delegates = new SmallArraySet(0);
    public static final Object delegatesLock = new Object();
    public static final Object configLock = new Object();

    /**
     * Drops the entry for the given delegate and, in the same pass, any entry whose referent was
     * already collected, so stale entries are pruned even when the delegate was never added.
     * Holding delegatesLock keeps this iteration and removal from interleaving with other code
     * that takes the same lock.
     */
    public static void removeDelegate(ActivityDelegateImpl delegate) {
        synchronized (delegatesLock) {
            SmallArraySet delegateSet = delegates;
            delegateSet.getClass();
            SmallArraySetIterator weakSetIterator = new SmallArraySetIterator(delegateSet);
            while (weakSetIterator.hasNext()) {
                ActivityDelegate cachedDelegate = (ActivityDelegate) ((WeakReference)weakSetIterator.next()).get();
                if (cachedDelegate == delegate || cachedDelegate == null) {
                    weakSetIterator.remove();
                }
            }
        }
    }

    public static final SerialTaskExecutor lockHolder =
            new SerialTaskExecutor(new BoundedExecutor(3));

    public static boolean isAutoStoreLocalesEnabled(Context context) {
        // Null means not yet checked; once a value is stored, later calls skip the PackageManager
        // query.
        if (autoStoreLocales == null) {
            try {
                int serviceFlag = LocalesMetadataHolderService.serviceFlag;
                int intentFlag = ServiceInfoFlags.componentFlags();
                BaseBundle metaData = context.getPackageManager().getServiceInfo(
                        new ComponentName(context, LocalesMetadataHolderService.class),
                        intentFlag | PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    // BaseBundle.getBoolean reads a missing key as false, so metadata without the
                    // entry caches FALSE.
                    autoStoreLocales = metaData.getBoolean("autoStoreLocales");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("AppCompatDelegate", "Checking for metadata for AppLocalesMetadataHolderService : Service not found");
                // An undeclared service is cached as FALSE, so the lookup is not retried on later
                // calls.
                autoStoreLocales = Boolean.FALSE;
            }
        }
        return autoStoreLocales;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPostResume();

    public abstract boolean onMenuItemSelected(int featureId);

    public abstract void setLocalNightMode(int nightMode);

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence title);
}
