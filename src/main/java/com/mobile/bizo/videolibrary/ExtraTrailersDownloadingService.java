package com.mobile.bizo.videolibrary;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.mobile.bizo.content.ContentDownloadingService;

/**
 * Downloads the extra trailers (ExtraTrailersContentHelper): the config and each trailer's video
 * file, through the trailers ConfigDataManager. A worker class of its own, so its work never
 * replaces the other content downloads.
 */
public class ExtraTrailersDownloadingService extends ContentDownloadingService {

	public ExtraTrailersDownloadingService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}
}
