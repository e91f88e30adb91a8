package com.mobile.bizo.ads;

import android.content.Context;

import com.mobile.bizo.common.FirebaseAppDataManager;

import java.util.Collections;
import java.util.List;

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

	/**
	 * The native ads in remote config, with the local paths of their downloaded icons and images;
	 * ads of this app itself are left out.
	 */
	public List<NativeAdData> getData() {
		return NativeAdData.fromEntries(loadEntries(), "downloaded_icon", "downloaded_image", Collections.singleton(context.getPackageName()));
	}
}
