package com.mobile.bizo.content;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.ParcelableUtil;
import com.mobile.bizo.common.Util;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Parcelable so the whole helper can be marshalled into the worker's input data and rebuilt inside
 * the worker.
 */
public class ContentHelper implements Parcelable {

    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    public static final long EIGHT_HOURS_MILLIS = 8 * 60 * 60 * 1000L;
    public static final int DEFAULT_JOB_ID = 123421;
    public static final String PREFERENCES_PREFIX = "contentPreferences_";
    private static final long DEFAULT_FORMAT_VERSION = 1;
    private static final String PREF_LAST_SUCCESS_VERSION_CODE = "lastSuccessAppVersionCode";
    private static final String PREF_LAST_DOWNLOAD_TIME = "lastDownloadTime";
    protected int contentId;
    private IContentDataManagerFactory dataManagerFactory;
    private ContentDataListener dataListener;
    private long refreshIntervalMillis = ONE_DAY_MILLIS;
    private long retryIntervalMillis = EIGHT_HOURS_MILLIS;
    private int jobId = DEFAULT_JOB_ID;

    public ContentHelper(int contentId, IContentDataManagerFactory dataManagerFactory) {
        this.contentId = contentId;
        this.dataManagerFactory = dataManagerFactory;
    }

    // Parcelable part start

    protected ContentHelper(Parcel in) {
        // The read order must match writeToParcel exactly: int, serializable, long, long, int,
        // parcelable. Fields added by subclasses are not carried.
        contentId = in.readInt();
        dataManagerFactory = (IContentDataManagerFactory) in.readSerializable();
        refreshIntervalMillis = in.readLong();
        retryIntervalMillis = in.readLong();
        jobId = in.readInt();
        dataListener = in.readParcelable(ContentDataListener.class.getClassLoader());
    }

    public static final Creator<ContentHelper> CREATOR = new Creator<ContentHelper>() {
        @Override
        public ContentHelper createFromParcel(Parcel in) {
            return new ContentHelper(in);
        }

        @Override
        public ContentHelper[] newArray(int size) {
            return new ContentHelper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(contentId);
        dest.writeSerializable(dataManagerFactory);
        dest.writeLong(refreshIntervalMillis);
        dest.writeLong(retryIntervalMillis);
        dest.writeInt(jobId);
        dest.writeParcelable(dataListener, 0);
    }

    // Parcelable part END

    private SharedPreferences getPreferences(Context context) {
        // Preferences are separate for each contentId. For example, contentId 5 uses
        // "contentPreferences_5", and helpers sharing an id share timestamps.
        return context.getSharedPreferences(PREFERENCES_PREFIX + contentId, Context.MODE_PRIVATE);
    }

    protected WorkRequest.Builder createWorkRequest(Context context, boolean disableNotification) {
        // The helper is marshalled as a Base64 string. Its factory must therefore be Serializable
        // and its listener Parcelable.
        Data destination = new Data.Builder()
                .putString("contentHelper", Base64.encodeToString(ParcelableUtil.marshall(this), Base64.DEFAULT))
                .putBoolean("disableNotification", disableNotification)
                .build();

        // The worker waits until a network connection is available.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        return new OneTimeWorkRequest.Builder(getDownloadingServiceClass())
                .setInputData(destination)
                .addTag(getWorkName())
                .setConstraints(constraints);
    }

    /**
     * Fires the Work task for downloading the content.
     *
     * @param context Any valid Context reference.
     * @param prefDelay Delay in millis. Will be used if summary value is greater.
     * @param disableNotification If a notification should be disabled or not.
     * @return {@code true} if the task was enqueued to Work Manager, {@code false} otherwise.
     */
    protected boolean dispatchDownloadingJob(Context context, long prefDelay, boolean disableNotification) {
        // Delays are raised to at least 1000 ms. For example, 0 becomes 1000, while 86400000 stays
        // unchanged.
        long delay = Math.max(1000, prefDelay);

        OneTimeWorkRequest workerRequest = (OneTimeWorkRequest) createWorkRequest(context, disableNotification)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build();

        try {
            // REPLACE cancels any pending request with the same name, so at most one download is
            // queued per work name. A failure is logged and returned as false instead of thrown.
            WorkManagerImpl.getInstance(context)
                    .enqueueUniqueWork(getWorkName(), ExistingWorkPolicy.REPLACE, Collections.singletonList(workerRequest));
            return true;
        } catch (IllegalStateException ex) {
            Log.e("ContentHelper", getClass().getSimpleName() + ": dispatchDownloadingJob failed", ex);
            return false;
        }
    }

    /**
     * Override this method and return some value to temporary disable downloads out of the application usage time.
     *
     * @return {@code null} to never disable this. Otherwise return limit in millis of the time from {@code AppLibraryApp.getLastAppUseMillis()} in which downloading should work.
     */
    public Long getInactivityLimitMillis() {
        // Default is 5 days since the app was last used.
        return 5 * ONE_DAY_MILLIS;
    }

    public ContentDataListener getDataListener() {
        return dataListener;
    }

    public ConfigDataManager getDataManager(Application app) {
        return dataManagerFactory.createDataManager(app);
    }

    protected Class<? extends ListenableWorker> getDownloadingServiceClass() {
        return ContentDownloadingService.class;
    }

    /**
     * The name of the WorkManager Work task.
     *
     * @return Default is the canonical name of this object's class.
     */
    protected String getWorkName() {
        // All instances of one class share this name, so helpers with different contentIds replace
        // each other's queued work. Anonymous subclasses have no canonical name and must override
        // this.
        return getClass().getCanonicalName();
    }

    public int getJobId() {
        return jobId;
    }

    protected int getLastSuccessVersionCode(Context context) {
        // Returns 0 when no successful download has been recorded.
        return getPreferences(context).getInt(PREF_LAST_SUCCESS_VERSION_CODE, 0);
    }

    public boolean isDownloadDue(Context context) {
        long currentTime = System.currentTimeMillis();

        Long inactivityMillis = getInactivityLimitMillis();
        // Applies only when the application is an AppLibraryApp that has recorded a use. For
        // example, with the 5-day limit, a last use 6 days ago means no download is due.
        if (inactivityMillis != null && context.getApplicationContext() instanceof AppLibraryApp) {
            Long lastUseTime = ((AppLibraryApp) context.getApplicationContext()).getLastAppUseMillis();
            if (lastUseTime != null && currentTime - lastUseTime >= inactivityMillis) {
                return false;
            }
        }

        SharedPreferences prefs = getPreferences(context);
        // With no recorded download the stored time defaults to 0, so a content that has never
        // been downloaded counts as due.
        long lastDownloadTime = prefs.getLong(PREF_LAST_DOWNLOAD_TIME, 0);
        return currentTime - lastDownloadTime >= refreshIntervalMillis;
    }

    protected void saveAppVersionCode(Context context) {
        getPreferences(context).edit().putInt(PREF_LAST_SUCCESS_VERSION_CODE, Util.getAppVersionCode(context)).apply();
    }

    public void saveLastDownloadTime(Context context, long downloadTime) {
        getPreferences(context).edit().putLong(PREF_LAST_DOWNLOAD_TIME, downloadTime).apply();
    }

    public void startDownload(Context context, boolean successfulPreviousDownload) {
        long now = System.currentTimeMillis();
        // On success, the time and app version are stored and the next run follows in the refresh
        // interval (24 h by default). On failure, the next run follows in the retry interval (8 h
        // by default) and the last download time stays unchanged.
        final long delay = successfulPreviousDownload ? refreshIntervalMillis : retryIntervalMillis;
        if (successfulPreviousDownload) {
            saveLastDownloadTime(context, now);
            saveAppVersionCode(context);
        }

        // Notifications stay enabled here, and an enqueue failure is ignored.
        dispatchDownloadingJob(context, delay, false);
    }

    public void setDataListener(ContentDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /**
     * @param retryIntervalMillis Time between attempts when previous attempt failed. Default is 8 hours.
     */
    public void setRetryIntervalMillis(long retryIntervalMillis) {
        this.retryIntervalMillis = retryIntervalMillis;
    }

    /**
     * @param refreshIntervalMillis Time between normal data downloads. Default is 24 hours.
     */
    public void setRefreshIntervalMillis(long refreshIntervalMillis) {
        this.refreshIntervalMillis = refreshIntervalMillis;
    }

    /**
     * Schedules a download task that starts almost immediately, with notifications enabled.
     *
     * @param context Any valid Context object.
     */
    public void requestDownload(Context context) {
        scheduleDownload(context, false);
    }

    /**
     * Enqueues to Work Manager the olny once download task which should start almost immediately.
     *
     * @param context Any valid Context object.
     * @param disableNotification If a notification should be disabled or not.
     */
    public void scheduleDownload(Context context, boolean disableNotification) {
        // 1000 ms matches the minimum delay enforced when dispatching.
        scheduleDownloadAfter(context, disableNotification, 1000L);
    }

    /**
     * Enqueues to Work Manager the olny once download task which should start after given delay.
     *
     * @param context Any valid Context object.
     * @param disableNotification If a notification should be disabled or not.
     * @param delay Delay of the task start.
     */
    public void scheduleDownloadAfter(Context context, boolean disableNotification, long delay) {
        // Delays below 1000 ms are raised to 1000 ms. A new request replaces any pending one with
        // the same work name.
        dispatchDownloadingJob(context, delay, disableNotification);
    }
}
