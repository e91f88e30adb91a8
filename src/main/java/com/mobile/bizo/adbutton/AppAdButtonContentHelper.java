package com.mobile.bizo.adbutton;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.content.IContentDataManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Downloads the ad-button config (AppLibraryApp.getAppAdButtonManager, icons and banners
 * included) and reads the stored apps back.
 */
public class AppAdButtonContentHelper extends ContentHelper {

	public AppAdButtonContentHelper(int contentId) {
		super(contentId, new AppAdButtonManagerFactory());
	}

	protected AppAdButtonContentHelper(Parcel in) {
		super(in);
	}

	@Override
	protected String getWorkName() {
		return "AppAdButtonContentHelper";
	}

	/**
	 * The stored apps whose icon was downloaded, in stored order. Empty when nothing was
	 * downloaded yet.
	 */
	public List<AdButtonItem> loadAds(Context context) {
		ConfigDataManager dataManager = getDataManager((Application) context.getApplicationContext());
		List<AdButtonItem> ads = new ArrayList<AdButtonItem>();
		int id = 0;
		for (Map<String, String> entry : dataManager.fromSharedPreferences()) {
			AdButtonItem item = AdButtonItem.fromEntry(id++, entry, "icon_filepath", "banner_filepath");
			if (item != null) {
				ads.add(item);
			}
		}
		return ads;
	}

	public static final Parcelable.Creator<AppAdButtonContentHelper> CREATOR = new Parcelable.Creator<AppAdButtonContentHelper>() {
		@Override
		public AppAdButtonContentHelper createFromParcel(Parcel in) {
			return new AppAdButtonContentHelper(in);
		}

		@Override
		public AppAdButtonContentHelper[] newArray(int size) {
			return new AppAdButtonContentHelper[size];
		}
	};

	/**
	 * The application's ad-button config manager. The application must be an AppLibraryApp.
	 */
	public static class AppAdButtonManagerFactory implements IContentDataManagerFactory {
		private static final long serialVersionUID = 1L;

		@Override
		public ConfigDataManager createDataManager(Application app) {
			return ((AppLibraryApp) app).getAppAdButtonManager();
		}
	}
}
