/*
 * Background task that fetches config text from the first URL that answers, splits it into
 * blank-line-separated blocks of key=value lines, and downloads or reuses the file each
 * ConfigEntry names in every block. Downloads land in a temporary file and are moved to the target
 * path before all blocks are written to SharedPreferences as "ID=<index>_<key>" and handed to the
 * ConfigManager. The urls field must be set before execute. On failure the RequestState listener
 * hears about it inside doInBackground; on success onPostExecute reports persistence. Both paths
 * complete the worker future with success and call startDownload again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.mobile.bizo.content.ContentDownloadingService;
import com.mobile.bizo.content.ContentHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ConfigDownloadTask extends AsyncTask<Void, Void, Void> {
    public final ConfigManager configManager;
    /**
     * Tried in array order; the first URL that yields a body wins and the rest are skipped.
     */
    public String[] urls;

    public ConfigDownloadTask(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Splits on runs of CR/LF and cuts each line at its first '=', so "Name = a=b" yields key
     * "name" and value "a=b". Keys are trimmed and lower-cased with the US locale; a repeated key
     * overwrites the earlier value.
     */
    public static LinkedHashMap parseConfig(String s) {
        String[] configs = s.split("[\r\n]+");
        LinkedHashMap result = new LinkedHashMap<>();

        for (String config : configs) {
            if (!config.isEmpty()) {
                try {
                    // A line with no '=' has no split[1], so it throws and is only logged and
                    // skipped.
                    String[] split = config.split("=", 2);
                    result.put(split[0].trim().toLowerCase(Locale.US), split[1].trim());
                } catch (Throwable e) {
                    String message = "cannot parse line: " + config;
                    if (LoggingContract.isLoggable(3)) {
                        Log.d("parseConfigString", message, e);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final Void doInBackground(Void[] params) {
        String data = null;

        // An exception resets data to null, so the loop moves on to the next URL instead of using
        // a partial body.
        for (String url : this.urls) {
            BufferedReader reader = null;

            try {
                URL urlObj = new URL(url);
                URLConnection connection = urlObj.openConnection();
                // Five-second connect and read timeouts keep one dead host from stalling the whole
                // list.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    // readLine strips terminators, so every line is re-terminated with "\n" and
                    // CRLF input becomes LF before the block split.
                    builder.append(line).append("\n");
                }
                data = builder.toString();
            } catch (Exception e) {
                LoggingContract.logError("getConfigAsString", "error", e);
                data = null;
            } finally {
                try {
                    // reader is still null when the failure came before it was created; the
                    // resulting exception is swallowed here.
                    reader.close();
                } catch (Throwable t) {}
            }
            if (data != null) break;
        }

        if (data != null) {
            this.configManager.getClass();
            ArrayList configMaps = new ArrayList();

            try {
                // Drops a leading byte-order mark so the first key is not prefixed by it.
                String trimmed = data.startsWith("\uFEFF") ? data.substring(1) : data;
                // The multiline pattern splits at empty or whitespace-only lines, so each
                // blank-line-separated block becomes its own map, in file order.
                for (String entry : trimmed.split("(?m)^\\s*$")) {
                    if (!entry.isEmpty()) {
                        configMaps.add(parseConfig(entry));
                    }
                }
            } catch (Exception e) {
                LoggingContract.logWarning("parseConfigString", "general error: " + e);
            }

            CacheStore cacheStore = (CacheStore) this.configManager.cacheStore;
            RequestState requestState = (RequestState) this.configManager.requestState;
            LinkedList<ConfigEntry> entries = (LinkedList<ConfigEntry>) cacheStore.holder;
            List processed = new ArrayList();

            // Each block walks every ConfigEntry in order. The block reaches processed only if the
            // walk finishes; the break below discards the whole block.
            Iterator<Map<String, String>> mapIt = configMaps.iterator();
            while (mapIt.hasNext()) {
                Map<String, String> map = mapIt.next();
                Iterator<ConfigEntry> entryIt = entries.iterator();
                while (true) {
                    if (!entryIt.hasNext()) {
                        processed.add(map);
                        break;
                    }
                    ConfigEntry entry = entryIt.next();
                    String key = entry.key;
                    boolean verify = entry.verifyChecksum;
                    String url = map.get(key);
                    File file = entry.resolveFile(url);
                    boolean cached = false;
                    // The expected checksum for an entry is read from the key formed by appending
                    // CHECKSUM_SUFFIX to the entry key.
                    String checksum = map.get(entry.key + ConfigEntry.CHECKSUM_SUFFIX);

                    // An existing file counts as cached only if the entry asks for verification,
                    // the block supplies a checksum and the computed one matches ignoring case. A
                    // checksum error leaves computed null, forcing a re-download.
                    if (verify && checksum != null && file != null && file.exists()) {
                        String computed = null;
                        try {
                            computed = LoggingContract.computeChecksum(file);
                        } catch (IOException e2) {
                            LoggingContract.logError("AdditionalDataDownloadConfiguration", "Calculating checksum has failed", e2);
                        }
                        cached = checksum.equalsIgnoreCase(computed);
                    }

                    boolean downloaded;
                    if (cached) {
                        downloaded = true;
                    } else if (url != null) {
                        // Data is written to the temporary file, not the target, so a broken
                        // transfer never overwrites the stored copy; the move to the target
                        // happens in the persistence loop.
                        file = entry.tempFile(url);
                        BufferedInputStream in = null;
                        FileOutputStream out = null;
                        downloaded = false;

                        try {
                            URL targetUrl = new URL(url);
                            URLConnection conn = targetUrl.openConnection();
                            conn.setConnectTimeout(5000);
                            conn.setReadTimeout(5000);
                            conn.connect();

                            File cachedFile = entry.resolveFile(url);
                            if (checksum == null && entry.isExistingFileUpToDate(conn, cachedFile)) {
                                // Without a checksum, a stored file of the served length is not fetched again
                                downloaded = true;
                                if (conn instanceof HttpURLConnection) {
                                    ((HttpURLConnection) conn).disconnect();
                                }
                            } else {
                                in = new BufferedInputStream(conn.getInputStream());
                                out = new FileOutputStream(file);
                                // Copies in 51200-byte chunks.
                                byte[] buffer = new byte[51200];
                                int bytesRead;
                                while ((bytesRead = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, bytesRead);
                                }
                                out.flush();
                                // Streams are closed here on success and again in finally for the
                                // error path; null streams and repeated closes are swallowed
                                // there.
                                out.close();
                                in.close();
                                downloaded = true;
                            }
                        } catch (Exception e3) {
                            LoggingContract.logDebug("ConfigDownloadTask", "downloadFile exception " + e3.toString());
                        } finally {
                            try {
                                in.close();
                            } catch (Throwable t) {}
                            try {
                                out.close();
                            } catch (Throwable t) {}
                        }

                        // Removes a partial temporary file so the persistence loop cannot promote
                        // it.
                        if (!downloaded && file != null) {
                            file.delete();
                        }
                    } else {
                        downloaded = false;
                    }

                    if (downloaded) {
                        // On the cached path file is the target, but after a download it is the
                        // temporary file; the persistence loop later replaces this path with the
                        // target's.
                        String absPath = file.getAbsolutePath();
                        map.put(entry.getOutputKey(), absPath);
                    } else if (!entry.shouldContinue(map)) {
                        break;
                    }
                }
            }

            // The listener may return a different list, and that list is what gets persisted.
            if (requestState != null) {
                ContentDownloadingService service = (ContentDownloadingService) requestState.fifth;
                LoggingContract.logVerbose("test", "ContentDownloadingService onConfigEntriesObtained");
                DownloadListener listener = (DownloadListener) requestState.second;
                if (listener != null) {
                    processed = listener.onEntriesObtained(service.getApplicationContext(), cacheStore, processed);
                }
            }

            SharedPreferences prefs = cacheStore.getPreferences(false);
            SharedPreferences.Editor editor = prefs.edit();
            // All previously stored config is wiped before the new blocks are written.
            editor.clear();

            for (int i = 0; i < processed.size(); i++) {
                Map<String, String> map = (Map<String, String>) processed.get(i);
                Iterator<ConfigEntry> it = entries.iterator();
                while (it.hasNext()) {
                    ConfigEntry entry = it.next();
                    String url = map.get(entry.key);
                    File temp = entry.tempFile(url);
                    File target = entry.resolveFile(url);
                    // Promotes a finished download by deleting the target and renaming the
                    // temporary file onto it.
                    if (temp.exists()) {
                        target.delete();
                        temp.renameTo(target);
                    }
                    // Points the output key at the target only when it exists, replacing any
                    // temporary path stored earlier.
                    if (target.exists()) {
                        map.put(entry.getOutputKey(), target.getAbsolutePath());
                    }
                }

                Iterator<Map.Entry<String, String>> mapIt2 = ((Map<String, String>) processed.get(i)).entrySet().iterator();
                while (mapIt2.hasNext()) {
                    Map.Entry<String, String> e = mapIt2.next();
                    // Block 0 with key "name" is stored as "ID=0_name"; output-key entries are
                    // stored the same way.
                    editor.putString("ID=" + i + "_" + e.getKey(), (String) e.getValue());
                }
            }

            // Save time is in epoch milliseconds.
            editor.putLong("saveTime", System.currentTimeMillis());
            editor.apply();

            // onPostExecute reports persistence only when loaded is true.
            this.configManager.configEntries = processed;
            this.configManager.loaded = true;
        } else {
            // Nothing is written to preferences on this path. The listener is told of the failure,
            // the worker future still completes with success, and the next download starts with
            // false.
            ConfigManager mgr = this.configManager;
            mgr.getClass();
            LoggingContract.logDebug("ConfigDataManager", "Downloading config has failed");

            RequestState requestState = (RequestState) mgr.requestState;
            if (requestState != null) {
                CacheStore cacheStore = (CacheStore) mgr.cacheStore;
                ContentDownloadingService service = (ContentDownloadingService) requestState.fifth;
                LoggingContract.logVerbose("test", "ContentDownloadingService onConfigDownloadingFailed");
                DownloadListener listener = (DownloadListener) requestState.second;
                if (listener != null) {
                    listener.onDownloadFailed(service.getApplicationContext(), cacheStore);
                }

                SettableFuture future = (SettableFuture) requestState.third;
                future.set(ListenableWorker.Result.success());

                ContentHelper scheduler = (ContentHelper) requestState.fourth;
                Context context = (Context) requestState.first;
                scheduler.startDownload(context, false);
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground has finished.
        super.onPostExecute(result);

        if (this.configManager != null) {
            CacheStore cacheStore = (CacheStore) this.configManager.cacheStore;
            // The cancelled flag is reset whatever the outcome of the download.
            cacheStore.cancelled = false;

            RequestState requestState = (RequestState) this.configManager.requestState;
            // Only a run that stored a config reaches the persistence callback, so a failed run
            // does not complete the future a second time here.
            if (requestState != null && this.configManager.loaded) {
                List configEntries = (List) this.configManager.configEntries;
                ContentDownloadingService service = (ContentDownloadingService) requestState.fifth;
                LoggingContract.logVerbose("test", "ContentDownloadingService onConfigEntriesPersisted");

                DownloadListener listener = (DownloadListener) requestState.second;
                if (listener != null) {
                    listener.onEntriesPersisted(service.getApplicationContext(), cacheStore, configEntries);
                }

                SettableFuture future = (SettableFuture) requestState.third;
                future.set(ListenableWorker.Result.success());

                ContentHelper scheduler = (ContentHelper) requestState.fourth;
                Context context = (Context) requestState.first;
                // Passes true here, versus false on the failure path in doInBackground.
                scheduler.startDownload(context, true);
            }
        }
    }
}
