/*
 * Sets up app-wide services for the process: ACRA crash reporting in attachBaseContext, then, in
 * onCreate, a process lifecycle observer, background content downloads and Firebase Remote Config.
 * The lifecycle callbacks record foreground and background timestamps in the rating preferences,
 * and getLastAppUseMillis reads them back. When a Remote Config fetch completes, four lazily
 * created Firebase-backed managers are refreshed. Many methods are hooks that return
 * off-by-default values (false, null, empty arrays) for subclasses to override. initFirst runs
 * before every other onCreate step, so values a subclass sets there are seen by the rest of
 * startup.
 */
package com.mobile.bizo.common;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobile.bizo.adbutton.AdButtonItem;
import com.mobile.bizo.adbutton.AppAdButtonContentHelper;
import com.mobile.bizo.adbutton.DefaultAdButton;
import com.mobile.bizo.adbutton.FileHelper2;
import com.mobile.bizo.ads.AdsWindowActivity;
import com.mobile.bizo.ads.FirebaseNativeAdsManager;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.moreapps.MoreAppsActivity;
import com.mobile.bizo.promotion.PromotionContentHelper;
import com.mobile.bizo.promotion.PromotionData;
import com.mobile.bizo.rating.RateActivity;
import com.mobile.bizo.social.AppFirebaseMessagingService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

import com.mobile.bizo.reverse.R;

/**
 * Implements LifecycleObserver so the ON_START and ON_STOP methods below receive process-wide
 * events once onCreate registers this instance with ProcessLifecycleOwner.
 */
public class AppLibraryApp extends Application implements LifecycleObserver {
	public static final String FCM_ONBOARDING_ENABLED_KEY = "onboarding_enabled";
	public static final String FCM_ONBOARDING_PRO_ENABLED_KEY = "onboarding_pro_enabled";
	public static final String FCM_ONBOARDING_RATE_ENABLED_KEY = "onboarding_rate_enabled";
	public static final String FCM_ONBOARDING_TEST_ENABLED_KEY = "onboarding_test_enabled";
	public static final String FCM_ONBOARDING_INTERSTITIAL_ENABLED_KEY = "onboarding_interstitial_enabled";
	
	/**
	 * Non-final static hosts; the address getters read them on every call, so a change made before
	 * those calls alters every URL built from them.
	 */
	public static String HOMECLOUD_IP = "contentserver.example";
	public static String MINTHOST_IP = "203.0.113.15";
	public static String ACRA_FORM_URI = "https://collector.tracepot.com/YOUR_TRACEPOT_ID";
	
	/**
	 * Delays in milliseconds: 5000 for promotion downloads and 10000 for ad button downloads;
	 * EXTRA_SHORT is computed through a float, 2.5f * 1000 = 2500.
	 */
	public static long BG_TASK_DELAY_SHORT = 5 * 1000L;
	public static long BG_TASK_DELAY_LONG = 10 * 1000L;
	public static long BG_TASK_DELAY_EXTRA_SHORT = (long)(2.5f * 1000L);
	
	/**
	 * Separate locks let the ad button manager and the promotion manager be created concurrently
	 * without blocking each other.
	 */
	protected static final Object APP_AD_BUTTON_MANAGER_LOCK = new Object();
	protected static final Object PROMOTION_MANAGER_LOCK = new Object();

	protected AppFirebaseMessagingService.MessagingCallback firebaseMessagingCallback;
	
	protected FirebaseNativeAdsManager firebaseNativeAdsManager;
	protected FirebaseAppDataManager firebaseAdWindowManager;
	protected FirebaseAppDataManager firebaseMoreAppsManager;
	protected FileHelper2 firebaseAppAdButtonManager;
	
	protected ConfigDataManager appAdButtonManager;
	protected ConfigDataManager promotionManager;

	/**
	 * Locale.US keeps String.format output independent of the device locale; dbName is inserted as
	 * a path segment under acralyzer on the HOMECLOUD_IP host.
	 */
	public static String getACRAlyzerFormUri(String dbName) {
		return String.format(Locale.US, "https://%s/acralyzer/%s/_design/acra-storage/_update/report", HOMECLOUD_IP, dbName);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void appInBackground() {
		// Paired with appInForeground; getLastAppUseMillis compares the two stored timestamps to
		// tell whether the app is currently in the foreground.
		RateActivity.getRatingPreferences(getApplicationContext()).edit().putLong("lastAppOnStop", System.currentTimeMillis()).apply();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void appInForeground() {
		RateActivity.getRatingPreferences(getApplicationContext()).edit().putLong("lastAppOnStart", System.currentTimeMillis()).apply();		
	}
	
	protected void asyncTaskNoClassDefFoundWorkaround() {
		try {
			// Loads and initializes the AsyncTask class from onCreate; any Throwable is swallowed
			// so startup continues either way.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		
		// MultiDex is installed before ACRA is initialized so the crash reporter's classes can be
		// loaded from secondary dex files.
		androidx.multidex.MultiDex.install(this);
		
		// ACRA runs only while Crashlytics is disabled; the two reporters are mutually exclusive
		// through isACRAEenabled.
		if(isACRAEenabled()) {
			initACRA();
			
			String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
			if(installerPackageName == null) {
				// A null installer is stored as "unknown" so readers of InstallerPackageName
				// always find a non-null string once ACRA is enabled.
				installerPackageName = "unknown";
			}
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("InstallerPackageName", installerPackageName).apply();
		}
	}
	
	protected void initFirst() {
		
		// override in subclass
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		initFirst();
		
		asyncTaskNoClassDefFoundWorkaround();

		// Registration is needed before appInBackground and appInForeground receive any events.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		
		// Created once and cached; getFirebaseMessagingCallback returns this field, which stays
		// null unless a subclass overrides the factory.
		firebaseMessagingCallback = createFirebaseMessagingCallback();
		
		cancelFirebaseJobDispatcherJobs();
		
		if (isAppAdButtonEnabled()) {
			checkForAppButtonAds();
		}
		if (isPromotionCheckingEnabled()) {
			checkForPromotion();
		}
		
		// Application.onCreate runs in every process of the app, so Remote Config is initialized
		// only in the main one.
		if(Util.isMainProcess(getApplicationContext()) && isFirebaseRemoteConfigEnabled()) {
			initFirebaseRemoteConfig();
		}
	}

	public boolean isUMPAdConsentRequired() {
		return false;
	}
	
	public String getGDPRAdPolicyUrl() {
		return "https://www.google.com/policies/privacy/partners/";
	}

	public String getPrivacyPolicyUrl() {
		return "https://" + HOMECLOUD_IP + "/public/privacy-policy.html";
	}

	public float getAgeTermsTextHeightMult() {
		return 0.062f;
	}
	
	public String[] getAdsConfigAddresses() {
		return AdsWindowActivity.DEFAULT_CONFIG_ADDRESSES;
	}

	/**
	 * An empty array keeps isPromotionCheckingEnabled false unless a subclass supplies addresses.
	 */
	protected String[] getPromotionConfigAddresses() {
		return new String[] {};
	}
	
	public PromotionContentHelper.PromotionNotificationInfo getPromotionNotificationData() {
		return null;
	}
	
	public boolean canShowPromotionNotification() {
		return false;
	}
	
	public String getGDPRMessage() {
		String privacyPolicyString = getPrivacyPolicyUrl();
		// Fills the format string with three arguments: the ads text, the data text and the
		// privacy policy URL, in that order.
		return getString(R.string.gdpr_message_format, getString(R.string.gdpr_message_ads_info), getString(R.string.gdpr_message_data_info), privacyPolicyString);
	}

	// MoreApps section
	
	protected File getAppAdButtonGfxDir() {
		File ret = new File(getFilesDir(), "appAdButton");
		// The directory is created when absent so the icon and banner downloads in
		// getAppAdButtonManager have a place to write.
		ret.mkdirs();
		
		return ret;
	}
	
	public String[] getMoreAppsConfigAddresses() {
		return MoreAppsActivity.DEFAULT_CONFIG_ADDRESSES; 
	}
	
	// AppAdButton section
	
	protected String[] getAppAdButtonConfigListsAddresses() {
		return new String[]{"https://" + HOMECLOUD_IP + "/zmasowany/more_apps/tattooAppAdButtonConfigList.txt" };
	}
	
	protected String[] getAppAdButtonDefaultConfigAddresses() {
		return new String[]{"https://" + HOMECLOUD_IP + "/zmasowany/more_apps/tattooAppAdButton.txt"};
	}
	
	protected int getAppAdButtonContentId() {
		return 10;
	}
	
	protected int getPromotionContentId() {
		return 20;
	}
	
	public AppAdButtonContentHelper getAppAdButtonContentHelper() {
		return new AppAdButtonContentHelper(getAppAdButtonContentId());
	}

	/**
	 * Returns null when promotion checking is off; getPromotionData and checkForPromotion both
	 * test for null before use.
	 */
	public PromotionContentHelper getPromotionContentHelper() {
		if(!isPromotionCheckingEnabled()) {
			return null;
		}
		
		return new PromotionContentHelper(getPromotionContentId());
	}
	
	protected List<AdButtonItem> getAdButtonDefaultAds() {
		// Fallback list built fresh on each call; getRandomAppAdButtonData uses it when downloaded
		// ads are null or empty.
		List<AdButtonItem> defaultAds = new ArrayList<AdButtonItem>();
		defaultAds.add(new DefaultAdButton(1024, AppData.Type.MARKET, "market://details?id=com.example.videofilters", R.drawable.videofilters_ad_icon, R.drawable.videofilters_ad_banner, R.string.videofilters_ad_name, "com.example.videofilters"));
		defaultAds.add(new DefaultAdButton(1025, AppData.Type.MARKET, "market://details?id=com.example.reverse", R.drawable.reverse_ad_icon, R.drawable.reverse_ad_banner, R.string.reverse_ad_name, "com.example.reverse"));
		return defaultAds;
	}
	
	protected boolean isACRAEenabled() {
		return !isFirebaseCrashlyticsEnabled();
	}
	
	protected String getAcraFormUri() {
		return ACRA_FORM_URI;
	}
	
	protected CoreConfigurationBuilder configureACRAFormUri() {
		// Reports are serialized as JSON and posted to getAcraFormUri with the HTTP sender plugin
		// enabled.
		CoreConfigurationBuilder builder = new CoreConfigurationBuilder(this).setReportFormat(StringFormat.JSON);
		builder.getPluginConfigurationBuilder(HttpSenderConfigurationBuilder.class)
			.setUri(getAcraFormUri())
			.setHttpMethod(HttpSender.Method.POST)
			.setEnabled(true);
			
		return builder;
	}
	
	/**
	 * Reports are sent with HTTP PUT and basic auth, unlike the form-URI setup, which posts
	 * them without auth.
	 */
	protected CoreConfigurationBuilder configureACRAlyzer(String uri, String basicAuthLogin, String basicAuthPassword) {
		CoreConfigurationBuilder builder = new CoreConfigurationBuilder(this).setReportFormat(StringFormat.JSON);
		builder.getPluginConfigurationBuilder(HttpSenderConfigurationBuilder.class)
			.setUri(uri)
			.setHttpMethod(HttpSender.Method.PUT)
			.setBasicAuthLogin(basicAuthLogin)
			.setBasicAuthPassword(basicAuthPassword)
			.setEnabled(true);
			
		return builder;
	}
	
	/**
	 * Hook for subclasses; the default uses the form URI setup, and configureACRAlyzer can be
	 * returned instead.
	 */
	protected CoreConfigurationBuilder configureACRA() {
		return configureACRAFormUri();
	}
	
	protected void initACRA() {
		// Runs from attachBaseContext, before onCreate and before initFirst.
		ACRA.init(this, configureACRA());
	}
	
	protected boolean isAppAdButtonEnabled() {
		return false;
	}
	
	protected boolean isPromotionCheckingEnabled() {
		// Both conditions must hold: with addresses present but getPromotionNotificationData
		// returning null, checking stays off.
		return getPromotionConfigAddresses().length > 0 && getPromotionNotificationData() != null;
	}
	
	public PromotionData getPromotionData() {
		PromotionContentHelper promotionContentHelper = getPromotionContentHelper();
		if(promotionContentHelper != null) {
			return promotionContentHelper.loadPromotion(this);
		} else {
			return null;
		}
	}
	
	public void checkForAppButtonAds() {
		ContentHelper contentHelper = getAppAdButtonContentHelper();
		if(contentHelper != null) {
			// Download is deferred by BG_TASK_DELAY_LONG, 10000 ms by default.
			contentHelper.scheduleDownloadAfter(this, true, BG_TASK_DELAY_LONG);
		}
	}
	
	public void checkForPromotion() {
		ContentHelper promotionContentHelper = getPromotionContentHelper();
		if(promotionContentHelper != null) {
			// Download is deferred by BG_TASK_DELAY_SHORT, 5000 ms by default.
			promotionContentHelper.scheduleDownloadAfter(this, true, BG_TASK_DELAY_SHORT);
		}
	}
	
	public FileHelper2 getFirebaseAppAdButtonManager() {
		// Created with the application context on first call and reused afterwards; unlike the
		// ConfigDataManager getters, this getter takes no lock.
		if(firebaseAppAdButtonManager == null) {
			firebaseAppAdButtonManager = new FileHelper2(getApplicationContext(), "AppAdButtonManager", "ad_button");
		}
		
		return firebaseAppAdButtonManager;
	}
	
	public FirebaseAppDataManager getFirebaseMoreAppsManager() {
		if(firebaseMoreAppsManager == null) {
			firebaseMoreAppsManager = new FirebaseAppDataManager(getApplicationContext(), "MoreAppsManager", "more_apps");
		}
		
		return firebaseMoreAppsManager;
	}
	
	public FirebaseAppDataManager getFirebaseAdWindowManager() {
		if(firebaseAdWindowManager == null) {
			firebaseAdWindowManager = new FirebaseAppDataManager(getApplicationContext(), "AdWindowManager", "ad_window");
		}
		
		return firebaseAdWindowManager;
	}
	
	public FirebaseNativeAdsManager getFirebaseNativeAdsManager() {
		if(firebaseNativeAdsManager == null) {
			firebaseNativeAdsManager = new FirebaseNativeAdsManager(getApplicationContext(), "NativeAdsManager", "native_ads");
		}
		
		return firebaseNativeAdsManager;
	}
	
	protected AppFirebaseMessagingService.MessagingCallback createFirebaseMessagingCallback() {
		return null;
	}
	
	public AppFirebaseMessagingService.MessagingCallback getFirebaseMessagingCallback() {
		return firebaseMessagingCallback;
	}
	
	public ConfigDataManager getAppAdButtonManager() {
		// Holding the lock around the null check and construction ensures one manager instance
		// with exactly one icon and one banner configuration.
		synchronized(APP_AD_BUTTON_MANAGER_LOCK) {
			if(appAdButtonManager == null) {
				ConfigDataManager.ConfigListsAddresses addresses = new ConfigDataManager.ConfigListsAddresses(
						getAppAdButtonConfigListsAddresses(),
						getAppAdButtonDefaultConfigAddresses());
					
				appAdButtonManager = new ConfigDataManager(getApplicationContext(), addresses, "appAdButton");

				// Downloads the "icon" entry into the gfx directory and stores the local file path
				// under "icon_filepath".
				appAdButtonManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration("icon", getAppAdButtonGfxDir(), true) {
					
					@Override
					public String getDownloadFilePersistanceLabel() {
						return "icon_filepath";
					}
				});
				// Same setup for "banner", with its path stored under "banner_filepath" in the
				// same directory.
				appAdButtonManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration("banner", getAppAdButtonGfxDir(), true) {
					
					@Override
					public String getDownloadFilePersistanceLabel() {
						return "banner_filepath";
					}
				});
			}
		}
		
		return appAdButtonManager;
	}
	
	public ConfigDataManager getPromotionManager() {
		synchronized(PROMOTION_MANAGER_LOCK) {
			if(promotionManager == null) {
				// Unlike the ad button manager, this one takes a plain address array and has no
				// additional downloads.
				promotionManager = new ConfigDataManager(getApplicationContext(), getPromotionConfigAddresses(), "promotion");
			}
		}
		
		return promotionManager;
	}
	
	public boolean isFirebaseRemoteConfigEnabled() {
		return false;
	}
	
	public boolean isFirebaseCrashlyticsEnabled() {
		return false;
	}
	
	protected void cancelFirebaseJobDispatcherJobs() {
		
		// override in enabled subclasses
		
	}
	
	protected long getFirebaseRemoteConfigMinFetchIntervalInSeconds() {
		// 21600 seconds is 6 hours, the minimum interval passed to the Remote Config settings
		// builder.
		return 21600;
	}
	
	protected Map<String, Object> getFirebaseRemoteConfigDefaults() {
		return new HashMap<String, Object>();
	}
	
	protected boolean initFirebaseRemoteConfig() {
		try {
			FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
									
			long minimumFetchIntervalInSeconds = getFirebaseRemoteConfigMinFetchIntervalInSeconds();
			configSettingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds);
			// Settings and defaults are applied asynchronously without waiting; fetchAndActivate
			// is issued right after.
			remoteConfig.setConfigSettingsAsync(configSettingsBuilder.build());
			
			remoteConfig.setDefaultsAsync(getFirebaseRemoteConfigDefaults());
			
			// The listener ignores the task result, so all four managers are refreshed whether the
			// fetch succeeded or failed.
			OnCompleteListener<Boolean> completeListener = new OnCompleteListener<Boolean>() {
				
				@Override
				public void onComplete(Task<Boolean> task) {
					getFirebaseAppAdButtonManager().updateAsync(false);
					
					getFirebaseMoreAppsManager().updateAsync(false);
					
					getFirebaseAdWindowManager().updateAsync(false);
					
					getFirebaseNativeAdsManager().updateAsync(false);
				}
			};
			remoteConfig.fetchAndActivate().addOnCompleteListener(completeListener);
		} catch (IllegalStateException e) {
			Log.e("AppLibraryApp", "initFirebaseRemoteConfig failed", e);
			return false;
		}
		
		return true;
	}
	
	public Long getLastAppStopMillis() {
		// -1 marks a timestamp that was never recorded and is turned into null.
		long ret = RateActivity.getRatingPreferences(getApplicationContext()).getLong("lastAppOnStop", -1L);
		if(ret == -1L) {
			return null;
		} else {
			return ret;
		}
	}
	
	public Long getLastAppStartMillis() {
		long ret = RateActivity.getRatingPreferences(getApplicationContext()).getLong("lastAppOnStart", -1L);
		if(ret == -1L) {
			return null;
		} else {
			return ret;
		}
	}
	
	public Long getLastAppUseMillis() {
		Long lastAppStartMillis = getLastAppStartMillis();
		Long lastAppStopMillis = getLastAppStopMillis();
		Long longValue = null;
		
		// Example: start 1000 and stop 2000 gives 2000; start 3000 and stop 2000 gives the current
		// time; start alone gives the start time; stop alone or neither gives null.
		if(lastAppStartMillis != null && lastAppStopMillis != null) {
			// If last start time is newer than last stop time then app is still in foreground
			if(lastAppStartMillis > lastAppStopMillis) {
				longValue = System.currentTimeMillis();
			} else {
				longValue = lastAppStopMillis;
			}
		} else if(lastAppStartMillis != null) {
			longValue = lastAppStartMillis;
		}
		
		return longValue;
	}
	
	public AdButtonItem getRandomAppAdButtonData() {
		if(isFirebaseRemoteConfigEnabled()) {
			// Remote Config items take priority: a non-empty list is shuffled in place and its
			// first element returned, otherwise the content helper path is tried.
			List<AdButtonItem> buttonItems = getFirebaseAppAdButtonManager().getData();
			
			if(!buttonItems.isEmpty()) {
				Collections.shuffle(buttonItems);
				return buttonItems.get(0);
			}
		}
		
		AppAdButtonContentHelper contentHelper = getAppAdButtonContentHelper();
		if(contentHelper != null) {
			List<AdButtonItem> ads = contentHelper.loadAds(this);
			// Downloaded ads fall back to the built-in defaults when missing or empty.
			if(ads == null || ads.isEmpty()) {
				ads = getAdButtonDefaultAds();
			}

			// The null check matters only if a subclass override of getAdButtonDefaultAds returns
			// null.
			if(ads != null && !ads.isEmpty()) {
				// Select first from list that is not this application
				String packageName = getApplicationInfo().packageName;

				for(AdButtonItem ad: ads) {
					// Skips ads for this same package; if every ad matches it, the loop ends and
					// null is returned. For example, in an app whose package is
					// com.example.reverse, the videofilters default is returned.
					if(!packageName.equals(ad.getPackageName())) {
						return ad;
					}
				}
			}
		}
		
		return null;
	}
	
	@SuppressLint("MissingPermission")
	public void sendEvent(String event) {
		// Logs the event with no parameters bundle.
		FirebaseAnalytics.getInstance(this).logEvent(event, null);
	}
}
