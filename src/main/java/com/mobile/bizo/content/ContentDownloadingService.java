package com.mobile.bizo.content;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.ParcelableUtil;

import java.util.List;
import java.util.Map;

/**
 * The WorkManager worker that ContentHelper enqueues. It rebuilds the helper from the work input
 * ("contentHelper", a Base64 string of the marshalled helper), downloads the helper's config with
 * its ConfigDataManager, passes the entries through the helper's ContentDataListener, and then
 * asks the helper to schedule the next run: after the refresh interval on success, after the
 * retry interval on failure.
 */
public class ContentDownloadingService extends ListenableWorker {
	protected static final String TAG = "ContentDownloadingService";

	public ContentDownloadingService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	/**
	 * The helper carried in the work input, or null when it is missing or cannot be read.
	 */
	protected ContentHelper readContentHelper(Data inputData) {
		String encoded = inputData.getString("contentHelper");
		if (encoded == null) {
			return null;
		}
		try {
			return ParcelableUtil.unmarshall(Base64.decode(encoded, Base64.DEFAULT), ContentHelper.class.getClassLoader());
		} catch (RuntimeException e) {
			Log.e(TAG, "Cannot read the ContentHelper from the work input", e);
			return null;
		}
	}

	protected Application getApplication() {
		return (Application) getApplicationContext();
	}

	@NonNull
	@Override
	public ListenableFuture<Result> startWork() {
		final SettableFuture<Result> future = SettableFuture.create();
		final ContentHelper contentHelper = readContentHelper(getInputData());
		if (contentHelper == null) {
			Log.e(TAG, "No ContentHelper in the work input, aborting");
			future.set(Result.failure());
			return future;
		}
		final Context context = getApplicationContext();
		final ConfigDataManager dataManager = contentHelper.getDataManager(getApplication());
		if (dataManager == null) {
			Log.i(TAG, contentHelper.getClass().getSimpleName() + " has no data to download");
			future.set(Result.success());
			return future;
		}
		if (!contentHelper.isDownloadDue(context) || dataManager.isDownloadInProgress()) {
			Log.i(TAG, contentHelper.getClass().getSimpleName() + ": no download due now");
			future.set(Result.success());
			return future;
		}
		dataManager.setDisableNotification(getInputData().getBoolean("disableNotification", false));

		final ContentDataListener dataListener = contentHelper.getDataListener();
		dataManager.downloadConfigurationAsync(new ConfigDataManager.ConfigDataListener() {
			@Override
			public List<Map<String, String>> onConfigEntriesObtained(ConfigDataManager manager, List<Map<String, String>> entries) {
				return dataListener != null ? dataListener.filterData(context, manager, entries) : entries;
			}

			@Override
			public void onConfigEntriesPersisted(ConfigDataManager manager, List<Map<String, String>> entries) {
				if (dataListener != null) {
					dataListener.onDataReceived(context, manager, entries);
				}
				finish(true);
			}

			@Override
			public void onConfigDownloadingFailed(ConfigDataManager manager) {
				finish(false);
			}

			private void finish(boolean success) {
				try {
					if (dataListener != null) {
						dataListener.onDownloadFinished(context, dataManager);
					}
					contentHelper.startDownload(context, success);
				} catch (Throwable t) {
					Log.e(TAG, "Finishing the download failed", t);
				} finally {
					future.set(Result.success());
				}
			}
		});
		return future;
	}
}
