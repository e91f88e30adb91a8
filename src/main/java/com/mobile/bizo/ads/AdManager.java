package com.mobile.bizo.ads;

import android.app.Activity;

/**
 * The ads of one activity: the activity and the banner ad unit it shows.
 */
public class AdManager {
	protected final Activity activity;
	protected final String bannerAdUnitId;

	public AdManager(Activity activity, String bannerAdUnitId) {
		this.activity = activity;
		this.bannerAdUnitId = bannerAdUnitId;
	}
}
