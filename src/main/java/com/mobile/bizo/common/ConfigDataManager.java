/*
 * Downloads a list of config records in the background, optionally fetches files named by URL
 * values in each record, and keeps the result in one of two alternating SharedPreferences files.
 * downloadConfigurationAsync builds a ConfigDownloadTask whose callback runs onEntriesDownloaded
 * on the background thread. There, each record goes through downloadAdditionalData for every
 * registered AdditionalDataDownloadConfiguration, and failed records are dropped. The listener may
 * then edit the list, and saveInSharedPreferences moves temp files into place and writes the
 * records. fromSharedPreferences reads back whichever of the two files was stamped last. Register
 * download configurations through getAdditionalDownloadConfigurations before starting a download.
 */
package com.mobile.bizo.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Class to run process of downloading remote data, also additional data like files defined as URLs.
 * Class cache downloaded data in shared preferences.
 *
 */
public class ConfigDataManager {
	/**
	 * Long stamp written on each save; getSharedPreferences compares it to pick the newer of the
	 * two files, and since it is not a String, fromSharedPreferences skips it.
	 */
	private static final String SAVE_TIME_KEY = "saveTime";
	private static final String ID_SEPARATOR = "_";
	private static final String ID_PREFIX = "ID=";
	private static final String ALT_SHARED_PREFS_SUFFIX = "Alt"; // Suffix of alternate shared preference that store config data
	
	public static interface ConfigDataListener {
		
		/**
		 * Callback called when config entries are obtained from downloaded config data. Given list of entries can still be modified.
		 * Returned list will be stored persistent.
		 * @param dataManager
		 * @param entries
		 */
		public List<Map<String, String>> onConfigEntriesObtained(ConfigDataManager dataManager, List<Map<String, String>> entries);
		
		/**
		 * Callback on successful config entries save into shared preferences
		 * @param dataManager
		 * @param entries
		 */
		public void onConfigEntriesPersisted(ConfigDataManager dataManager, List<Map<String, String>> entries);
		
		/**
		 * Callback for when downloading config has failed.
		 * @param dataManager
		 */
		public void onConfigDownloadingFailed(ConfigDataManager dataManager);
	}
	
	/**
	 * Describes one downloadable file per record: the record key holding its URL, the directory to
	 * save into, and whether an existing copy may be reused. The key is lowercased so it matches
	 * record keys, which ConfigDownloadTask lowercases when parsing.
	 */
	public static class AdditionalDataDownloadConfiguration {
		/**
		 * Appended to the address key to find the checksum value, e.g. key "imageurl" reads its
		 * MD5 from "imageurlhashmd5".
		 */
		public static final String CHECKSUM_SUFFIX = "HashMd5".toLowerCase(Locale.US);
		
		public final String keyWithAddress;
		public final File downloadDirectory;
		public final boolean predownloadCheckEnabled;

		public AdditionalDataDownloadConfiguration(String keyWithAddress, File downloadDirectory, boolean predownloadCheckEnabled) {
			this.keyWithAddress = keyWithAddress.toLowerCase(Locale.US);
			this.downloadDirectory = downloadDirectory;
			this.predownloadCheckEnabled = predownloadCheckEnabled;
		}

		public File getDownloadDestinationFile(String address) {
			try {
				String[] addressElements = address.split("/");
				String filename = addressElements[addressElements.length - 1];
				downloadDirectory.mkdirs();
				File result = new File(downloadDirectory, filename);
				return result;
			} catch (Throwable t) {
				try {
					String filename = UUID.randomUUID().toString();
					File result = new File(downloadDirectory, filename + ".tmp");
					return result;
				} catch (Throwable t2) {
					return null;
				}
			}
		}
		
		/**
		 * Record key under which the saved file's absolute path is stored, e.g.
		 * "imageurl_filepath".
		 */
		public String getDownloadFilePersistanceLabel() {
			return keyWithAddress + "_filepath";
		}
		
		public String getFileToDownloadedChecksum(Map<String, String> entries) {
			String label = getFileToDownloadedChecksumLabel();
			
			return entries.get(label);
		}
		
		protected String getFileToDownloadedChecksumLabel() {
			return keyWithAddress + CHECKSUM_SUFFIX;
		}
		
		/**
		 * Sibling of the final file with a "tmp_" prefix; downloads land here and
		 * moveTempFilesToDestinationFiles renames them later, so a failed download leaves the
		 * previous file in place.
		 */
		public File getTempDownloadDestinationFile(String address) {
			File destinationFile = getDownloadDestinationFile(address);
			
			if(destinationFile == null) {
				return null;
			}
			
			return new File(destinationFile.getParentFile(), "tmp_" + destinationFile.getName());
		}
		
		/**
		 * Size-only check used after connecting: with the pre-download check enabled, an existing
		 * file whose length equals the reported Content-Length counts as current.
		 */
		public boolean isExistingFileUpToDate(URLConnection connection, File destinationFile) {
			if(predownloadCheckEnabled && destinationFile.length() == connection.getContentLength()) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Checksum check done before any connection: true only when the check is enabled, the
		 * record supplies a checksum, the file exists and its MD5 matches ignoring case. An error
		 * while hashing counts as not current.
		 */
		public boolean isExistingFileUpToDateBeforeConnection(File destinationFile, String checksum, Map<String, String> entry) {
			if(!predownloadCheckEnabled) {
				return false;
			}
			if(checksum == null) {
				return false;
			}
			if(destinationFile == null || !destinationFile.exists()) {
				return false;
			}
			try {
				String md5 = HashHelper.calculateMD5(destinationFile);
				return checksum.equalsIgnoreCase(md5);
			} catch (IOException e) {
				Log.e("AdditionalDataDownloadConfiguration", "Calculating checksum has failed", e);
				return false;
			}
		}
		
		/**
		 * Called on file download error - when return false, downloading whole config fails
		 * @param appConfigEntry
		 * @return
		 */
		public boolean onDownloadingError(Map<String, String> appConfigEntry) {
			// Returning false makes downloadAdditionalData stop, so the record is left out of the
			// saved list; an override returning true skips just this file and moves on to the next
			// configuration.
			return false;
		}
	}
	
	/**
	 * Addresses of list files, each holding config URLs one per line, plus fallback config URLs
	 * used when no list yields any; ConfigDownloadTask resolves them and applies the shuffle
	 * flags.
	 */
	public static class ConfigListsAddresses {
		public final String[] listsAddresses;
		public final boolean shuffleListsAddresses;
		public final boolean shuffleConfigAddresses;
		public final String[] defaultConfigAddresses;
		
		public ConfigListsAddresses(String[] listsAddresses, String[] defaultConfigAddresses) {
			this(listsAddresses, true, true, defaultConfigAddresses);
		}
		
		public ConfigListsAddresses(String[] listsAddresses) {
			this(listsAddresses, true, true, new String[]{});
		}
			
		public ConfigListsAddresses(String[] listsAddresses, boolean shuffleListsAddresses, boolean shuffleConfigAddresses, String[] defaultConfigAddresses) {
			this.listsAddresses = listsAddresses;
			this.shuffleListsAddresses = shuffleListsAddresses;
			this.shuffleConfigAddresses = shuffleConfigAddresses;
			this.defaultConfigAddresses = defaultConfigAddresses;
		}
	}
	
	/**
	 * Walked in order for every record by downloadAdditionalData and
	 * moveTempFilesToDestinationFiles; callers add to it through
	 * getAdditionalDownloadConfigurations.
	 */
	protected List<AdditionalDataDownloadConfiguration> additionalDownloadConfigurations = new LinkedList<ConfigDataManager.AdditionalDataDownloadConfiguration>();
	
	protected Context context;
	
	protected String[] configAddresses;

	protected ConfigListsAddresses configListsAddresses;
	
	protected String sharedPreferencesName;
	
	/**
	 * Set true just before the task starts and reset in onFinished, which the task calls from
	 * onPostExecute after the background work.
	 */
	protected boolean downloadInProgress;
	
	protected boolean disableNotification;
	
	public ConfigDataManager(Context context, String[] configAddresses, String sharedPreferencesName) {
		this(context, configAddresses, true, sharedPreferencesName);
	}
	
	public ConfigDataManager(Context context, String[] configAddresses, boolean shuffleAddresses, String sharedPreferencesName) {
		this.context = context;
		
		// Shuffles a copy, so the caller's array keeps its order while the task tries the
		// addresses in this random order.
		if(shuffleAddresses) {
			List<String> configAddressesList = new ArrayList<String>(Arrays.asList(configAddresses));
			Collections.shuffle(configAddressesList);
			configAddresses = configAddressesList.toArray(new String[configAddressesList.size()]);
		}
		
		this.configAddresses = configAddresses;
		this.sharedPreferencesName = sharedPreferencesName;
	}
	
	public ConfigDataManager(Context context, ConfigListsAddresses configListsAddresses, String sharedPreferencesName) {
		this.context = context;
		this.configListsAddresses = configListsAddresses;
		this.sharedPreferencesName = sharedPreferencesName;
	}
	
	/**
	 * Uses the plain address array when no ConfigListsAddresses was given; the constructor taking
	 * ConfigListsAddresses leaves configAddresses null.
	 */
	private ConfigDownloadTask createConfigDownloadTask(ConfigDownloadTask.ConfigDownloadListener listener) {
		if(configListsAddresses == null) {
			return new ConfigDownloadTask(context, configAddresses, listener);
		} else {
			return new ConfigDownloadTask(context, configListsAddresses, listener);
		}
	}
	
	/**
	 * Returns false as soon as one file fails and its configuration does not accept the error; on
	 * success each configured key gets a "_filepath" entry. After a real download the stored path
	 * names the temp file, and moveTempFilesToDestinationFiles later replaces it with the final
	 * path.
	 */
	protected boolean downloadAdditionalData(ConfigDownloadTask configDownloadTask, final Map<String, String> appConfigEntry) {
		for(final AdditionalDataDownloadConfiguration config : additionalDownloadConfigurations) {
			String address = appConfigEntry.get(config.keyWithAddress);
			File destinationFile = config.getDownloadDestinationFile(address);
			boolean downloadOk = false;
			
			String checksum = config.getFileToDownloadedChecksum(appConfigEntry);
			// A matching MD5 on the existing file skips the network entirely and records the final
			// file's path directly.
			if(config.isExistingFileUpToDateBeforeConnection(destinationFile, checksum, appConfigEntry)) {
				downloadOk = true;
			} else {
				if(address != null) {
					final String finalAddress = address;
					destinationFile = config.getTempDownloadDestinationFile(address);
					downloadOk = configDownloadTask.downloadFile(finalAddress, destinationFile, new ConfigDownloadTask.FileDownloadListener() {
						
						@Override
						public boolean onConnectionOpened(ConfigDownloadTask configDownloadTask, URLConnection connection) {
							// With a checksum present, the earlier MD5 check has already rejected
							// the file, so it downloads; without one, it skips when the existing
							// file's size matches Content-Length. Declining makes downloadFile
							// return true without writing the temp file.
							return checksum != null || !config.isExistingFileUpToDate(connection, config.getDownloadDestinationFile(finalAddress));
						}
					});
				} else {
					downloadOk = false;
				}
			}
			
			if(downloadOk) {
				appConfigEntry.put(config.getDownloadFilePersistanceLabel(), destinationFile.getAbsolutePath());
			} else {
				if(!config.onDownloadingError(appConfigEntry)) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Download config async, optionally using given listener.
	 * Downloaded config entries will be stored persistent.
	 * @param listener Nullable
	 */
	public void downloadConfigurationAsync(final ConfigDataListener listener) {
		// Every callback here except onFinished runs on the task's background thread, so
		// additional downloads, the listener's onConfigEntriesObtained and the save all happen off
		// the main thread.
		ConfigDownloadTask downloadTask = createConfigDownloadTask(new ConfigDownloadTask.ConfigDownloadListener() {
			private List<Map<String, String>> persistedEntries = new ArrayList<Map<String,String>>();
			private boolean downloadSuccessful;
			
			@Override
			public void onEntriesDownloaded(ConfigDownloadTask task, List<Map<String, String>> entries) {
				persistedEntries = ConfigDataManager.this.onEntriesDownloaded(task, entries, listener);
				downloadSuccessful = true;
			}
			
			@Override
			public void onFinished(ConfigDownloadTask task) {
				downloadInProgress = false;
				// When every config address failed, onEntriesDownloaded never ran, so only
				// onConfigDownloadingFailed was reported and this callback is skipped.
				if(listener != null && downloadSuccessful) {
					listener.onConfigEntriesPersisted(ConfigDataManager.this, persistedEntries);
				}
			}
			
			@Override
			public void onConfigDownloadingFailed(ConfigDownloadTask task) {
				Log.e("ConfigDataManager", "Downloading config has failed");
				if(listener != null) {
					listener.onConfigDownloadingFailed(ConfigDataManager.this);
				}
			}
			
			@Override
			public boolean onConfigDownloaded(ConfigDownloadTask task, String configContent) {
				// Returning false makes the task parse the content into records and call
				// onEntriesDownloaded.
				return false;
			}
		});
		
		// Set before execute so isDownloadInProgress already returns true when this method
		// returns.
		downloadInProgress = true;
		AsyncTaskHelper.executeAsyncTaskParallel(downloadTask);
	}
	
	/**
	 * Rebuilds records from keys like "ID=3_imageurl_filepath", splitting on the first underscore
	 * into id 3 and field "imageurl_filepath". Non-string values and keys without the prefix are
	 * ignored. The list has maxId + 1 slots, with empty maps for missing ids; an empty file gives
	 * an empty list.
	 */
	public List<Map<String, String>> fromSharedPreferences() {
		Map<Integer, Map<String, String>> result = new HashMap<Integer, Map<String,String>>();
		SharedPreferences prefs = getSharedPreferences(true);
		
		int maxId = -1;
		for(Map.Entry<String, ?> entry: prefs.getAll().entrySet()) {
			String[] keySplit = entry.getKey().split(ID_SEPARATOR, 2);
			
			if(!(entry.getValue() instanceof String)) continue;
			if(keySplit.length < 2) continue;
			if(!keySplit[0].startsWith(ID_PREFIX)) continue;
			
			int id = Integer.parseInt(keySplit[0].substring(ID_PREFIX.length()));
			
			Map<String, String> entryMap;
			
			if(result.containsKey(id)) {
				entryMap = result.get(id);
			} else {
				entryMap =  new HashMap<String, String>();
			}
			
			entryMap.put(keySplit[1], entry.getValue().toString());
			
			result.put(id, entryMap);
			
			maxId = Math.max(maxId, id);
		}
		
		List<Map<String, String>> resultList = new ArrayList<Map<String,String>>(maxId + 1);
		
		for(int i=0 ; i <= maxId ; i++) {
			if(result.containsKey(i)) {
				resultList.add(result.get(i));
			} else {
				resultList.add(new HashMap<String, String>());
			}
		}
		
		return resultList;
	}

	public List<AdditionalDataDownloadConfiguration> getAdditionalDownloadConfigurations() {
		return additionalDownloadConfigurations;
	}
	
	/**
	 * The file with the later saveTime is read and the other one is written. Example: primary
	 * stamped 100 and alternate 200 means reading the alternate and writing the primary; once a
	 * save stamps the primary with the current time, reads switch to it. With equal stamps, as
	 * when both are empty, the primary is read and the alternate written.
	 */
	protected SharedPreferences getSharedPreferences(boolean selectForGetting) {
		SharedPreferences primarySharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    	long primarySaveTime = primarySharedPreferences.getLong(SAVE_TIME_KEY, 0);

    	SharedPreferences secondarySharedPreferences = context.getSharedPreferences(sharedPreferencesName + ALT_SHARED_PREFS_SUFFIX, Context.MODE_PRIVATE);
    	long secondarySaveTime = secondarySharedPreferences.getLong(SAVE_TIME_KEY, 0);
    	
    	SharedPreferences result = secondarySaveTime > primarySaveTime ? secondarySharedPreferences : primarySharedPreferences;
    	
    	if(selectForGetting) {
    		return result;
    	} else {
    		return result == primarySharedPreferences ? secondarySharedPreferences : primarySharedPreferences;
    	}
	}
	
	public boolean isDisableNotification() {
		return disableNotification;
	}
	public boolean isDownloadInProgress() {
		return downloadInProgress;
	}
	
	/**
	 * Renames a finished temp file over the final one, deleting the old file first, then points
	 * the record's path entry at the final file if it exists. This also covers downloads declined
	 * by the size check, where no temp file was written but the stored path named it.
	 */
	protected void moveTempFilesToDestinationFiles(Map<String, String> appConfigEntry) {
		for(AdditionalDataDownloadConfiguration config: additionalDownloadConfigurations) {
			String address = appConfigEntry.get(config.keyWithAddress);
			
			File tempFile = config.getTempDownloadDestinationFile(address);
			
			File destinationFile = config.getDownloadDestinationFile(address);
			
			if(tempFile.exists()){
				destinationFile.delete();
				tempFile.renameTo(destinationFile);
			}
			
			if(destinationFile.exists()) {
				appConfigEntry.put(config.getDownloadFilePersistanceLabel(), destinationFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Records whose additional data failed are dropped before the listener sees them; the list the
	 * listener returns, in its order, is what gets saved and later passed to
	 * onConfigEntriesPersisted.
	 */
	protected List<Map<String, String>> onEntriesDownloaded(ConfigDownloadTask configDownloadTask, List<Map<String, String>> entries, ConfigDataListener listener) {
		List<Map<String, String>> finalEntries = new ArrayList<Map<String,String>>();
		for(Map<String, String> entry: entries) {
			if(downloadAdditionalData(configDownloadTask, entry)) {
				finalEntries.add(entry);
			}
		}
		
		List<Map<String, String>> result = finalEntries;
		
		if(listener != null) {
			result = listener.onConfigEntriesObtained(ConfigDataManager.this, result);
		}

		saveInSharedPreferences(result, true);
		
		return result;
	}
	
	protected void saveInSharedPreferences(SharedPreferences.Editor prefsEditor, int listIndex, Map<String, String> map) {
		for(Map.Entry<String, String> entry: map.entrySet()) {
			prefsEditor.putString(ID_PREFIX + listIndex + ID_SEPARATOR + entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Writes into the file not currently read, clearing it first when clearExisting is set, so
	 * reads keep returning the previous set until this save's stamp is applied. List index i
	 * becomes the record id, keeping ids dense from 0.
	 */
	protected void saveInSharedPreferences(List<Map<String, String>> entries, boolean clearExisting) {
		SharedPreferences prefs = getSharedPreferences(false);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		if(clearExisting) {
			prefsEditor.clear();
		}
		
		for(int i=0 ; i < entries.size() ; i++) {
			Map<String, String> prepEntry = entries.get(i);
			
			// Files are moved first so the persisted "_filepath" values name final files rather
			// than temp ones.
			moveTempFilesToDestinationFiles(prepEntry);
			saveInSharedPreferences(prefsEditor, i, prepEntry);
		}
		
		prefsEditor.putLong(SAVE_TIME_KEY, System.currentTimeMillis());
		prefsEditor.apply();
	}
	
	public void setDisableNotification(boolean disableNotification) {
		this.disableNotification = disableNotification;
	}

	public void setDownloadInProgress(boolean downloadInProgress) {
		this.downloadInProgress = downloadInProgress;
	}

}
