/*
 * Background task that finds a config text file, downloads it and turns it into records for a
 * listener. doInBackground resolves candidate URLs through obtainConfigAddresses and takes the
 * first one that downloads. It then either lets the listener consume the raw text or parses it
 * with parseConfigString and passes the records to onEntriesDownloaded. onPostExecute then reports
 * onFinished on the main thread. downloadFile is a synchronous helper that callers run from inside
 * those background callbacks to fetch extra files.
 */
package com.mobile.bizo.common;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Async task to run in background, download config info, parse it and call given listener
 *
 */
public class ConfigDownloadTask extends AsyncTask<Void, Void, Void> {
	
	public static interface ConfigDownloadListener {
		/**
		 * @param task
		 * @param configContent
		 * @return true if config content was handled by the listener
		 */
		public boolean onConfigDownloaded(ConfigDownloadTask task, String configContent);
		public void onEntriesDownloaded(ConfigDownloadTask task, List<Map<String, String>> entries);
		public void onConfigDownloadingFailed(ConfigDownloadTask task);
		public void onFinished(ConfigDownloadTask task);
	}
	
	public static interface FileDownloadListener {
		
		/**
		 * 
		 * @param task
		 * @param connection
		 * @return true if download should be performed, false otherwise
		 */
		public boolean onConnectionOpened(ConfigDownloadTask task, URLConnection connection);
	}

	/**
	 * Byte order mark at the start of a body; left in place it would become part of the first key
	 * or address.
	 */
	private static final String UTF8_BOM = "\uFEFF";
	
	private Context context;
	
	private ConfigDownloadListener listener;
		
	private String[] configAdresses;
	
	private ConfigDataManager.ConfigListsAddresses configListsAddresses;
	
	private String downloadededConfigAddress;
	
	public ConfigDownloadTask(Context context, String[] configAdresses, ConfigDownloadListener listener) {
		this(context, listener);
		this.configAdresses = configAdresses;
	}

	public ConfigDownloadTask(Context context, ConfigDataManager.ConfigListsAddresses configListsAddresses, ConfigDownloadListener listener) {
		this(context, listener);
		this.configListsAddresses = configListsAddresses;
	}
	
	/**
	 * Both public constructors go through here, so a null listener fails at construction rather
	 * than during the background run.
	 */
	private ConfigDownloadTask(Context context, ConfigDownloadListener listener) {
		this.context = context;
		this.listener = listener;
		
		if(listener == null) {
			throw new IllegalArgumentException("ConfigDownloadListener cannot be null");
		}
	}
	
	/**
	 * Returns the body with each line ended by "\n", or null on any error, including a connect or
	 * read taking over 5 seconds. A reachable but empty body returns an empty string, which
	 * callers treat as success. Closing a null reader in finally throws and is swallowed.
	 */
	private String downloadConfigAsString(String configUrl) {
		URLConnection con;
		StringBuilder line = new StringBuilder();
		BufferedReader in = null;
		try {

			con = new URL(configUrl).openConnection();

			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);

			con.connect();

			in = new BufferedReader(new InputStreamReader(
					con.getInputStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				line.append(inputLine + "\n");
			}
			
			return line.toString();

		} catch (Exception e) {
			Log.e("getConfigAsString", "error", e);
		}finally{
			try {
				in.close();
			} catch (Throwable t) {
				// If something failed we cant do anything anyway
			}
		}

		return null;
	}
	
	/**
	 * List files are tried in order, shuffled if asked, and the first with at least one line
	 * supplies the addresses; e.g. a body "a\nb\n" splits to ["a", "b"] because trailing empty
	 * strings are dropped. If none yields lines the defaults are used, then an empty array, so
	 * this branch never returns null.
	 */
	private String[] obtainConfigAddresses() {
		if(configListsAddresses == null) {
			return configAdresses;
		}
		
		List<String> listsAddressesList = new ArrayList<String>(Arrays.asList(configListsAddresses.listsAddresses));

		if(configListsAddresses.shuffleListsAddresses) {
			Collections.shuffle(listsAddressesList);
		}
		
		String[] configAddresses = null;

		for (String address : listsAddressesList) {
			String listString = removeUTF8Bom(downloadConfigAsString(address));
			// The emptiness check matters because splitting an empty string yields one empty
			// element.
			String[] urls = listString != null && !listString.isEmpty() ? listString.split("\n") : new String[] {};
			
			if(urls.length > 0) {
				configAddresses = urls;
				break;
			}
		}
			
		if(configAddresses == null) {
			configAddresses = configListsAddresses.defaultConfigAddresses;
		}
		
		if(configAddresses == null) {
			configAddresses = new String[] {};
		}
		
		List<String> configAddressesList = new ArrayList<String>(Arrays.asList(configAddresses));
		
		if(configListsAddresses.shuffleConfigAddresses) {
			Collections.shuffle(configAddressesList);
		}
		
		return configAddressesList.toArray(new String[configAddressesList.size()]);
	}

	private Map<String, String> parseEntry(String entry) {
		String[] lines = entry.split("[\r\n]+");
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String line : lines) {
			if (line.isEmpty())
				continue;
			try {
				String[] keyval = line.split("=", 2);
				map.put(keyval[0].trim().toLowerCase(Locale.US), keyval[1].trim());
			} catch (Throwable e) {
				Log.d("parseConfigString", "cannot parse line: " + line, e);
			}
		}
		return map;
	}
	
	private String removeUTF8Bom(String string) {
		if(string != null && string.startsWith(UTF8_BOM)) {
			return string.substring(1);
		} else {
			return string;
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		downloadededConfigAddress = null;
		
		String configString = null;
		String[] configAdresses = obtainConfigAddresses();
		
		// The first address returning non-null content wins and is remembered for
		// getDownloadededConfigAddress; later addresses are not contacted.
		for (String address : configAdresses) {
			configString = downloadConfigAsString(address);
			
			if(configString != null) {
				downloadededConfigAddress = address;
				break;
			}
		}
		
		if(configString != null) {
			// A listener returning true has consumed the raw text, and onEntriesDownloaded is not
			// called.
			if(!listener.onConfigDownloaded(this, configString)) {
				List<Map<String, String>> entries = parseConfigString(configString);
				listener.onEntriesDownloaded(this, entries);
			}
		} else {
			listener.onConfigDownloadingFailed(this);
		}
		
		return null;
	}
	
	/**
	 * Returns true when the body was fully written, or when the listener declines after
	 * connecting; in that case nothing is written and an HTTP connection is disconnected. On any
	 * failure the destination, possibly partly written, is deleted and false returned.
	 */
	public boolean downloadFile(String stringUrl, File destinationFile, FileDownloadListener listener) {
		boolean result = false;
		
		InputStream input = null;
        OutputStream output = null;
        
        try {
        	URL url = new URL(stringUrl);
        	URLConnection connection = url.openConnection();

        	connection.setConnectTimeout(5000);
        	connection.setReadTimeout(5000);

        	connection.connect();
        	
        	// Listener declined the download, the existing file is treated as successfully obtained
        	if(listener != null && listener.onConnectionOpened(this, connection) == false) {
        		if(connection instanceof HttpURLConnection) {
        			((HttpURLConnection) connection).disconnect();
        		}
        		return true;
        	}

    		input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(destinationFile);
            
            final int BUFFER_SIZE = 10 * 1024;

            byte data[] = new byte[BUFFER_SIZE];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            
            output.flush();
            output.close();
            input.close();
            result = true;
	    } catch (Exception e) {
	    	Log.e("ConfigDownloadTask", "downloadFile exception " + e.toString());
	    } finally {
	    	// These closes cover the exception path; on success the streams are already closed,
	    	// and when they were never opened they are null, so close throws and is swallowed.
	    	try {
				input.close();
			} catch (Throwable e) {
				// Nothing I can do about it
			}
	    	
	    	try {
				output.close();
			} catch (Throwable e) {
				// Nothing I can do about it
			}
	    }
        
        if(!result && destinationFile != null) {
        	destinationFile.delete();
        }
        
        return result;
	}

	/**
	 * Null until doInBackground finds a working address, and stays null if all addresses fail.
	 */
	public String getDownloadededConfigAddress() {
		return downloadededConfigAddress;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if(listener != null) {
			listener.onFinished(this);
		}
	}
	
	/**
	 * Records are separated by blank or whitespace-only lines, and each becomes one map through
	 * parseEntry, with empty pieces skipped. Any failure is logged and the records parsed so far
	 * are returned.
	 */
	protected List<Map<String, String>> parseConfigString(String configString) {
		List<Map<String, String>> entries = new ArrayList<Map<String, String>>();

		try {
			configString = removeUTF8Bom(configString);
			String[] splittedRecords = configString.split("(?m)^\\s*$");

			for (String record : splittedRecords) {
				if (record.isEmpty())
					continue;

				entries.add(parseEntry(record));
			}
		} catch (Exception e) {
			Log.d("parseConfigString", "general error: " + e);
		}

		return entries;
	}
}
