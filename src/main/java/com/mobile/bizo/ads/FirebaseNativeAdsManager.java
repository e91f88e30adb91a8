package com.mobile.bizo.ads;

import android.content.Context;

import com.mobile.bizo.common.FirebaseAppDataManager;

/**
 * Native ads of the library's own apps, published through remote config: each entry's "icon" and
 * "image" files are downloaded for the ad views.
 */
public class FirebaseNativeAdsManager extends FirebaseAppDataManager {

	public FirebaseNativeAdsManager(Context context, String name, String configKeyPrefix) {
		super(context, name, configKeyPrefix);
	}

	@Override
	protected String[] getFileKeys() {
		return new String[] {"icon", "image"};
	}
}
