package com.mobile.bizo.reverse;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.videolibrary.VideoLibraryDatabase;

import unnamed.ReverseApp2;
import unnamed.VideosDatabase;

/**
 * The Reverse app's Application, named by the manifest: the product and ad unit ids, the editor
 * and chooser screens, the users' example videos and the analytics tracker.
 */
public class ReverseApp extends ReverseApp2 {
	/** Launches of the app so far, this one included. */
	public static int launchCount;

	private static final String MAIN_PRODUCT_ID = "proversion";
	private static final String WEEK_SUBSCRIPTION_ID = "pro_sub_week";
	private static final String TRACKING_ID = "UA-00000000-0";

	private ExampleVideoDao exampleVideoDao;
	private Tracker tracker;

	public static String getYoutubeDeveloperKey() {
		return "YOUR_YOUTUBE_DEVELOPER_KEY";
	}

	public static String getRewardedAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000003";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences prefs = getSharedPreferences("UsagePreferences", 0);
		launchCount = prefs.getInt("launchCount", 0) + 1;
		prefs.edit().putInt("launchCount", launchCount).apply();
		initAppOpenAds();
	}

	@Override
	public String getAppOpenAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000006";
	}

	@Override
	public String getAdmobAppId() {
		return "ca-app-pub-0000000000000000~0000000000";
	}

	@Override
	public String getBannerAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000004";
	}

	@Override
	public String getNativeAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000005";
	}

	@Override
	public String getMainProductId() {
		return MAIN_PRODUCT_ID;
	}

	@Override
	public String[] getSubscriptionProductIds() {
		return new String[] {WEEK_SUBSCRIPTION_ID};
	}

	@Override
	public boolean isFirebaseRemoteConfigEnabled() {
		return true;
	}

	@Override
	public Class<? extends Activity> getEditorActivityClass() {
		return ReverseVideoEditor.class;
	}

	@Override
	public Intent createFrameChooserIntent() {
		return new Intent(getApplicationContext(), ReverseFrameChooser.class);
	}

	@Override
	public Intent createPlayerIntent() {
		return new Intent(getApplicationContext(), ReverseVideoPlayer.class);
	}

	@Override
	public String getInterstitialAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000002";
	}

	/** The session callbacks also show the start ad (the ads window) when the user comes back. */
	@Override
	public boolean isSessionTrackingEnabled() {
		return true;
	}

	@Override
	public boolean isDebugBuild() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	@Override
	public String[] getTestDeviceIds() {
		return new String[0];
	}

	/**
	 * Positions in the store-page text of DialogClickListener of the characters of the app's
	 * package, "com.mobile.bizo.reverse".
	 */
	@Override
	public Integer[] getSupportedIds() {
		return new Integer[] {11, 6, 58, 60, 58, 6, 32, 27, 47, 13, 60, 32, 27, 297, 6, 60, 8, 13, 98, 13, 8, 14, 13};
	}

	@Override
	public String[] getAdUnitIds() {
		return new String[] {getBannerAdUnitId(), getRewardedAdUnitId(), getNativeAdUnitId()};
	}

	/** The users' example videos in videos.db; null when the database can't be opened. */
	public synchronized ExampleVideoDao getExampleVideoDao() {
		VideosDatabase database = getUsersDatabase();
		if (database == null) {
			return null;
		}
		if (exampleVideoDao == null || exampleVideoDao.getDatabase() != database) {
			exampleVideoDao = new ExampleVideoDao(database);
		}
		return exampleVideoDao;
	}

	/** The user's like and report marks on the videos in videos.db; null when it can't be opened. */
	public VideoLibraryDatabase getVideoLibrary() {
		VideosDatabase database = getUsersDatabase();
		return database != null ? new VideoLibraryDatabase(database) : null;
	}

	/** The data manager of the example videos content (ExampleVideosContentHelper). */
	public ConfigDataManager getExampleVideosDataManager() {
		return getExamplesConfig();
	}

	public synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
		}
		return tracker;
	}
}
