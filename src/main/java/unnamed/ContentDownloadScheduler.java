package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mobile.bizo.common.AppLibraryApp;

import com.mobile.bizo.content.ContentDataListener;
import com.mobile.bizo.content.ContentDownloadingService;
import com.mobile.bizo.content.IContentDataManagerFactory;
import com.mobile.bizo.rating.RateActivity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Base class for scheduling content downloads.
 *
 * It checks if the last download is at least {@link #minIntervalMillis} old and, when
 * {@link #getMaxIdleInterval()} is not null, that the app was used recently enough. Downloads are
 * enqueued as unique work through {@link #scheduleDownload(Context, long, boolean)}.
 */
public class ContentDownloadScheduler implements Parcelable {
    /**
     * Key must match the literal "lastDownloadTime" read in shouldDownload, or downloads would
     * never look recent.
     */
    private static final String LAST_DOWNLOAD_TIME_PREFERENCE = "lastDownloadTime";

    /**
     * Minimum time in millis which needs to pass between each download, default is one day
     */
    public long minIntervalMillis = 24 * 3600 * 1000;

    /**
     * Interval in millis for scheduling next download if last download failed, default is 8 hours
     */
    public long retryIntervalMillis = 8 * 3600 * 1000;

    /**
     * Id used to assign unique preferences for this scheduler
     */
    public final int preferencesId;

    /***
     * Extra data written to the parcel as a serializable
     */
    public final IContentDataManagerFactory serializedState;

    /**
     * Job id, written to the parcel together with the other settings
     */
    public int jobId = 123421;

    /**
     * Extra data for downloading job
     */
    public ContentDataListener options;

    public ContentDownloadScheduler(int preferencesId, IContentDataManagerFactory serializedState) {
        super();
        this.preferencesId = preferencesId;
        this.serializedState = serializedState;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods.
     */
    public ContentDownloadScheduler(Parcel in) {
        preferencesId = in.readInt();
        serializedState = (IContentDataManagerFactory) in.readSerializable();
        minIntervalMillis = in.readLong();
        retryIntervalMillis = in.readLong();
        jobId = in.readInt();
        options = (ContentDataListener) in.readParcelable(ContentDataListener.class.getClassLoader());
    }

    /**
     * Service class which performs the download
     */
    public Class getServiceClass() {
        return ContentDownloadingService.class;
    }

    /**
     * Enqueues the content download as unique work named {@link #getJobName()}.
     *
     * @param context         Context used to get the work manager
     * @param delayMillis     Time in millis after download should be triggered, at least one second
     * @param disableRepeat   Passed to the work as "disableNotification"
     */
    public final void scheduleDownload(Context context, long delayMillis, boolean disableRepeat) {
        // The scheduler is marshalled and Base64-encoded so it travels in the work input as a
        // single string under "contentHelper".
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte[] marshalled = parcel.marshall();
        parcel.recycle();
        Data data = new Data.Builder()
                .putString("contentHelper", Base64.encodeToString(marshalled, Base64.DEFAULT))
                .putBoolean("disableNotification", disableRepeat)
                .build();
        Constraints constraint = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Delay is never below one second. For example, 0 or a negative delay becomes 1000 ms.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(getServiceClass())
                .setInputData(data)
                .addTag(getJobName())
                .setConstraints(constraint)
                .setInitialDelay(Math.max(1000L, delayMillis), TimeUnit.MILLISECONDS)
                .build();

        try {
            // Work is unique per getJobName(), so each subclass has its own entry, and REPLACE
            // lets a newer request take the place of a pending one.
            WorkManager.getInstance(context).enqueueUniqueWork(getJobName(), ExistingWorkPolicy.REPLACE, work);
        } catch (IllegalStateException e) {
            Logger3.error("ContentHelper", getClass().getSimpleName() + ": dispatchDownloadingJob failed", e);
        }
    }

    /**
     * Unique work name used when enqueueing the download
     */
    public String getJobName() {
        // Distinct per subclass. For an anonymous or local subclass, getCanonicalName() returns
        // null.
        return getClass().getCanonicalName();
    }

    /**
     * Maximum time (since last user uses app) when content should be downloaded, returns
     * null if there is no need for checking this option, default value is 5 days.
     */
    public Long getMaxIdleInterval() {
        // 5 days = 432,000,000 ms. Subclasses return null to skip the idle check.
        return 5L * 24 * 3600 * 1000;
    }

    /**
     * Get key/value store for this scheduler
     */
    public final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("contentPreferences_" + preferencesId, Context.MODE_PRIVATE);
    }

    /**
     * When {@code force} is true, stores the download time and app version code and schedules the next
     * download after {@link #minIntervalMillis}; otherwise schedules it after {@link #retryIntervalMillis}.
     */
    public final void requestDownload(Context context, boolean force) {
        long now = System.currentTimeMillis();
        // Success waits minIntervalMillis (86,400,000 ms by default). A retry waits
        // retryIntervalMillis (28,800,000 ms).
        long delay = force ? minIntervalMillis : retryIntervalMillis;

        if (force) {
            // The time and the version code are applied in two separate edits, not one atomic
            // commit.
            getPreferences(context).edit().putLong(LAST_DOWNLOAD_TIME_PREFERENCE, now).apply();
            SharedPreferences.Editor editor = getPreferences(context).edit();
            int versionCode = -1;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // the version code stays -1
            }
            editor.putInt("lastSuccessAppVersionCode", versionCode).apply();
        }

        scheduleDownload(context, delay, false);
    }

    /**
     * Checks if time has passed from last download and checks also last usage time of app (if more than
     * the idle time passed, content download should not be triggered)
     */
    public final boolean shouldDownload(Context context) {
        final long now = System.currentTimeMillis();
        Long maxIdleInterval = getMaxIdleInterval();
        // The idle check runs only when the application is an AppLibraryApp. Otherwise only the
        // interval check below applies.
        if (maxIdleInterval != null && context.getApplicationContext() instanceof AppLibraryApp) {
            AppLibraryApp app = (AppLibraryApp) context.getApplicationContext();
            final long lastOnStart = RateActivity.getRatingPreferences(app.getApplicationContext())
                    .getLong("lastAppOnStart", -1L);
            final long lastOnStop = RateActivity.getRatingPreferences(app.getApplicationContext())
                    .getLong("lastAppOnStop", -1L);

            // -1 means the event was never recorded and is treated as unknown.
            Long lastSeen = lastOnStart != -1 ? lastOnStart : null;
            Long lastHidden = lastOnStop != -1 ? lastOnStop : null;

            // If the last start is later than the last stop, the app counts as in use now.
            // Otherwise the last stop time is used. With only a start recorded, that start is
            // used.
            if (lastSeen != null && lastHidden != null) {
                if (lastSeen > lastHidden) {
                    lastHidden = System.currentTimeMillis();
                }
                lastSeen = lastHidden;
            }

            // For example, with a 5-day limit and the app last stopped 6 days ago, no download.
            if (lastSeen != null && now - lastSeen >= maxIdleInterval)
                return false;
        }

        // With no stored time, 0 is used, so now - 0 exceeds the interval and the first check
        // allows a download.
        long time = getPreferences(context).getLong("lastDownloadTime", 0L);
        return now - time >= minIntervalMillis;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Write order must match the Parcel constructor.
        dest.writeInt(preferencesId);
        dest.writeSerializable(serializedState);
        dest.writeLong(minIntervalMillis);
        dest.writeLong(retryIntervalMillis);
        dest.writeInt(jobId);
        dest.writeParcelable(options, 0);
    }

    public static final Creator<ContentDownloadScheduler> CREATOR = new ParcelableCreator(12);
}
