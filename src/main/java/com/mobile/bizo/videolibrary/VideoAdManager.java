package com.mobile.bizo.videolibrary;

import android.app.Activity;

import com.mobile.bizo.ads.AdManager;

/**
 * The ad manager of the video apps' activities.
 */
public class VideoAdManager extends AdManager {

	public VideoAdManager(Activity activity, String bannerAdUnitId) {
		super(activity, bannerAdUnitId);
	}
}
