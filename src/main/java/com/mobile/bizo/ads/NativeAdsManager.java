/*
 * Supplies the data for native ads, such as titles, icons, images and package names. The
 * constructor sets up a ConfigDataManager that downloads a config plus its icon, image and
 * per-language image files. createDownloadedNativeAdData prefers Firebase remote config data and
 * otherwise reads the downloaded config. NativeExpressAdapter falls back to
 * createDefaultNativeAdData when the downloaded list is empty. downloadDataAsync starts a refresh
 * only when no download is already running.
 */
package com.mobile.bizo.ads;

import android.content.Context;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mobile.bizo.reverse.R;

public class NativeAdsManager {
	public static final String[] DEFAULT_CONFIG_ADDRESSES = new String[] {
		"https://" + AppLibraryApp.HOMECLOUD_IP + "/reklamyNatywne/native_ads_config.txt"
	};
	
	protected static final String DOWNLOAD_DIRECTORY_NAME_PREFIX = "native_ads_local";
	protected static final String PREFERENCES_NAME_PREFIX = "native_ads_local_preferences";
	
	protected Context context;
	protected ConfigDataManager configDataManager;
	protected int id;
	
	public NativeAdsManager(Context context, int id, String[] additionalDataConfigurationAddresses) {
		this.context = context;
		this.id = id;
		
		// The preferences name carries the instance id, so managers built with different ids keep
		// their stored config values apart.
		configDataManager = new ConfigDataManager(context, additionalDataConfigurationAddresses, true, getPreferencesName());
		
		File downloadDirectory = new File(context.getFilesDir(), DOWNLOAD_DIRECTORY_NAME_PREFIX);
		
		// Each registered configuration names a config key whose downloaded file goes into the
		// shared download directory, with its local path stored under the persistence label.
		configDataManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration("icon", downloadDirectory, true) {
				@Override
				public String getDownloadFilePersistanceLabel() {
					return "icon_filepath";
				}
				
				@Override
				public boolean onDownloadingError(Map<String, String> configValues) {
					// For the icon, this returns true only when the entry's config values have no
					// "package" key; the image configurations below always return true.
					return !configValues.containsKey("package");
				}
			});
		
		configDataManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration("image", downloadDirectory, true) {
				@Override
				public String getDownloadFilePersistanceLabel() {
					return "image_filepath";
				}
				
				@Override
				public boolean onDownloadingError(Map<String, String> configValues) {
					return true;
				}
			});
		
		// Language-specific image, stored with the language name as a file name prefix
		final String languageName = LocaleHelper.getCurrentLanguage();
		// The key is "image" with the current language name appended directly, for example
		// "imagepl" when the language name is "pl".
		final String imageConfigName = "image" + languageName;
		configDataManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration(imageConfigName, downloadDirectory, true) {
				@Override
				public String getDownloadFilePersistanceLabel() {
					return "image_filepath" + languageName;
				}
				
				@Override
				public File getDownloadDestinationFile(String path) {
					File file = super.getDownloadDestinationFile(path);
					if(file == null)
						return null;					
					
					// Prefixing the file name keeps language images apart from the plain image in
					// the same directory, for example "pl" and "banner.png" give "pl_banner.png".
					File destinationFile = new File(file.getParentFile(), languageName + "_" + file.getName());
					return destinationFile;
				}
				
				@Override
				public boolean onDownloadingError(Map<String, String> configValues) {
					return true;
				}
			});
	}
	
	/**
	 * Bundled fallback ads built only from app resources, so they need no download; the third
	 * entry uses the shorter constructor without an image or description.
	 */
	protected List<DefaultNativeAdData> createDefaultNativeAdData() {
		List<DefaultNativeAdData> defaultAdData = new ArrayList<DefaultNativeAdData>();
		defaultAdData.add(new DefaultNativeAdData(0, R.string.native_ad_et_title, R.drawable.native_ad_et_icon, "com.karamba.labs.et", R.drawable.native_ad_et_image, null));
		defaultAdData.add(new DefaultNativeAdData(0, R.string.native_ad_voice_changer_title, R.drawable.native_ad_voice_changer_icon, "com.mobile.bizo.videovoicechanger", null, R.string.native_ad_voice_changer_description));
		defaultAdData.add(new DefaultNativeAdData(0, R.string.native_ad_tattoo_title, R.drawable.native_ad_tattoo_icon, "com.mobile.bizo.tattoo.two"));
		
		return defaultAdData;
	}
	
	protected List<NativeAdData> createDownloadedNativeAdData() {
		AppLibraryApp app = context.getApplicationContext() instanceof AppLibraryApp ? (AppLibraryApp) context.getApplicationContext() : null;
		// Firebase data is used only when the application object is an AppLibraryApp with remote
		// config enabled and the list it returns is not empty.
		if(app != null && app.isFirebaseRemoteConfigEnabled()) {
			List<NativeAdData> firebaseAdData = app.getFirebaseNativeAdsManager().getData();
			
			if(!firebaseAdData.isEmpty()) {
				return firebaseAdData;
			}
		}
			
		return NativeAdData.fromConfigDataManager(configDataManager, createFilterPackages());
	}
	
	protected String getDownloadDirName() {
		return DOWNLOAD_DIRECTORY_NAME_PREFIX + id;
	}
	
	/**
	 * For example, id 3 gives "native_ads_local_preferences3".
	 */
	protected String getPreferencesName() {
		return PREFERENCES_NAME_PREFIX + id;
	}
	
	/**
	 * The set holds only this app's own package name and is passed as the filter to
	 * NativeAdData.fromConfigDataManager.
	 */
	protected Set<String> createFilterPackages() {
		Set<String> filterPackages = new HashSet<String>();
		filterPackages.add(context.getPackageName());
		return filterPackages;
	}
	
	/**
	 * Returns false without starting a download, and without using the listener, while a download
	 * is already in progress.
	 */
	public boolean downloadDataAsync(ConfigDataManager.ConfigDataListener listener) {
		if (!configDataManager.isDownloadInProgress()) {
			configDataManager.downloadConfigurationAsync(listener);
			return true;
		}			
		
		return false;
	}
}
