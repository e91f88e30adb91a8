package com.mobile.bizo.reverse;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.HashHelper;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.content.ContentDownloadingService;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ContentDownloadingService implementation working with user generated content:<br>
 * - downloading list of videos from Reverse server<br>
 * - sending "likes" to Reverse server<br>
 * - increasing "views" count of videos on server<br>
 * Communication with server uses GET method with all params embedded in request.
 * Requests for single videos and video lists are signed with MD5 checksum.
 */
public class UsersContentDownloadingService extends ContentDownloadingService {

	private static final String serverUrl = "http://" + AppLibraryApp.HOMECLOUD_IP + "/cgi/ReverseYoutube";

	public UsersContentDownloadingService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	private static String fetchUrl(String url) throws IOException {
		StringBuffer buffer = new StringBuffer();
		BufferedReader br = null;
		try {
			URL urlObj = new URL(url);
			URLConnection conn = urlObj.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.connect();

			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			boolean first = true;
			while ((line = br.readLine()) != null) {
				if (first) {
					first = false;
				} else {
					buffer.append("\n");
				}
				buffer.append(line);
			}
		} finally {
			try {
				br.close();
			} catch (Exception e) {
			}
		}

		return buffer.toString();
	}

	private static String signRequest(String args) {
		return HashHelper.calculateMD5("SIGNATURE_SALT_PREFIX_PLACEHOLDER" + args + "SIGNATURE_SALT_SUFFIX_PLACEHOLDER");
	}

	//#########################################################################################
	//region Video list fetching

	/**
	 * Fetches videos downloading them from Reverse server.
	 * @param from Date from which to obtain videos list.
	 * @return List of {@link ServerVideo} containing obtained videos data.
	 * @throws RuntimeException If something went wrong while fetching videos.
	 */
	protected final List<ServerVideo> fetchVideoList(String from) throws RuntimeException {
		String jsonStr;
		try {
			String query = URLEncoder.encode(from, "UTF-8");
			String getVideosUrl = String.format(Locale.US, "%s/%s.php?date=%s&h=%s",
					serverUrl, "showFilms", query, HashHelper.calculateMD5("SIGNATURE_SALT_PREFIX_PLACEHOLDER" + from + "SIGNATURE_SALT_SUFFIX_PLACEHOLDER"));
			Log.i("UsersContentDownloadingService", "url=" + getVideosUrl);
			jsonStr = fetchUrl(getVideosUrl);
		} catch (IOException e) {
			throw new RuntimeException("Error while obtaining videos info from server", e);
		}

		Log.i("UsersContentDownloadingService", "jsonStr=" + jsonStr);

		try {
			JSONArray jArr = new JSONArray(jsonStr);
			List<ServerVideo> res = new ArrayList<ServerVideo>(jArr.length());
			for (int i = 0; i < jArr.length(); i++) {
				JSONObject obj = jArr.getJSONObject(i);
				String id = obj.getString("id_string");
				String channelId = obj.getString("id_kanalu");
				String title = Html.fromHtml(Html.fromHtml(obj.getString("tytul")).toString()).toString();
				String thumbnailUri = obj.getString("thumb_link");
				int likes = obj.getInt("like_ilosc");
				boolean isFeatured = obj.getInt("wyroznienie") > 0;
				String publicationDate = obj.getString("data_publikacji");
				boolean isPrivate = obj.getInt("blokada") > 0;
				boolean isDeleted = obj.optInt("deleted", 0) > 0;
				boolean isPaid = obj.optInt("paid", 0) > 0;

				ServerVideo video = new ServerVideo(id, channelId, title, thumbnailUri, likes, isFeatured, publicationDate, isPrivate, isDeleted, isPaid);
				res.add(video);
			}
			return res;
		} catch (JSONException e) {
			throw new RuntimeException("Error while parsing videos info", e);
		}
	}

	//endregion
	//#########################################################################################

	//#########################################################################################
	//region ContentDownloadingService overridden methods

	@NonNull
	@Override
	public final ListenableFuture<Result> startWork() {
		final SettableFuture<Result> future = SettableFuture.create();
		// Read the ContentHelper from the work's input data
		final ContentHelper contentHelper = readContentHelper(getInputData());

		if(contentHelper == null) {
			Log.e("ContentDownloadingService", "No ContentHelper in work's input data, aborting");
			future.set(Result.failure());
			return future;
		}

		final ConfigDataManager configManager = contentHelper.getDataManager(getApplication());
		final Context context = getApplicationContext();

		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				try {
					sendLikes();
				} catch(Throwable t) {
					Log.e("UsersContentDownloadingService", "Error while liking videos", t);
				}

				if(contentHelper.isDownloadDue(context) && !configManager.isDownloadInProgress()) {
					configManager.setDownloadInProgress(true);

					try {
						String serverDate = fetchServerDate();
						String lastUpdateDate = getVideoStore().getLastUpdateDate();

						List<ServerVideo> videos = getVideoStore().getVideos(false, false);
						int before = getVideoStore().getVideosCount(false, false);
						List<ServerVideo> newVideos = fetchVideoList(lastUpdateDate);

						// Save fetched videos and server date
						getVideoStore().saveVideos(newVideos);
						getVideoStore().setLastUpdateDate(serverDate);

						// Choose example to notify
						ServerVideo notifyExample = null;
						if(!Util.isAppInForeground() && !FrameChooser.isRunning()) {
							Set<String> idsBefore = new HashSet<String>();

							for(ServerVideo example : videos)
								idsBefore.add(example.getId());

							Collections.shuffle(newVideos);
							for (ServerVideo example : newVideos) {
								if (example.isFeatured() && !example.isDeleted() && !example.isPaid() && !idsBefore.contains(example.getId())) {
									notifyExample = example;
									break;
								}
							}
						}

						boolean isNotification = notifyExample != null;

						// Save new videos count with notification flag
						int videosCount = getVideoStore().getVideosCount(false, false);
						int downloadedInThisRound = videosCount - before;
						if (downloadedInThisRound > 0) {
							ExampleVideosContentHelper.saveDownloadedDiff(context, downloadedInThisRound);
							ExampleVideosContentHelper.setShowDownloadedDialog(context, !isNotification);
						}

						// Notify user about new example
						if (isNotification) {
							ExampleVideosContentHelper.showNewExampleNotification(context, notifyExample);
						}

						Log.i("UsersContentDownloadingService", "Updated videos count: " + newVideos.size());
						success = true;
					} catch(Throwable t) {
						Log.e("UsersContentDownloadingService", "Error while updating videos", t);
					} finally {
						configManager.setDownloadInProgress(false);
					}
				}

				try {
					reportViews();
				} catch(Throwable t) {
					Log.e("UsersContentDownloadingService", "Error while reporting videos", t);
				}

				future.set(Result.success());

				// Schedules the next download: after the refresh interval on success, after the
				// retry interval otherwise.
				contentHelper.startDownload(getApplicationContext(), success);
			}
		}).start();

		return future;
	}

	// Creator of this service's ContentHelper.
	protected final Parcelable.Creator<? extends ContentHelper> getContentHelperCreator() {
		return UsersContentHelper.CREATOR;
	}

	//endregion
	//#########################################################################################

	//#########################################################################################
	//region Helper methods

	/**
	 * @return An easily accessible instance of ExampleVideoDao for this class.
	 */
	protected final ExampleVideoDao getVideoStore() {
		return ((ReverseApp) getApplication()).getExampleVideoDao();
	}

	//endregion
	//#########################################################################################

	//#########################################################################################
	//region Server communication helper methods

	/**
	 * Fetches server current date.
	 * @return Date returned by server.
	 * @throws RuntimeException If something went wrong while fetching server's data.
	 */
	protected final String fetchServerDate() throws RuntimeException {
		try {
			return fetchUrl(String.format(Locale.US, "%s/%s.php", serverUrl, "showDate"));
		} catch (IOException e) {
			throw new RuntimeException("Error while getting current datetime from server", e);
		}
	}

	/**
	 * Sends request to Reverse server to increase "views" count of videos to report.
	 * @throws RuntimeException If something went wrong while obtaining videos to report.
	 */
	protected final void reportViews() throws RuntimeException {
		List<ServerVideo> videos;
		try {
			videos = getVideoStore().getVideosToReport();
		} catch (Throwable e) {
			throw new RuntimeException("Error while obtaining videos to report", e);
		}

		for (ServerVideo video : videos) {
			String id = video.getId();
			try {
				String url = String.format(Locale.US, "%s/%s.php?id_string=%s&h=%s",
						serverUrl, "increase", id, signRequest(id));
				String jsonStr = fetchUrl(url);
				if (!"ok".equalsIgnoreCase(jsonStr)) {
					throw new RuntimeException("Error while reporting video, server returned: " + jsonStr);
				}
				getVideoStore().setReported(id, true);
			} catch (Throwable e) {
				Log.e("UsersContentDownloadingService", "Error while reporting video", e);
			}
		}
	}

	/**
	 * Sends request to Reverse server to add "like" to videos to like.
	 * @throws RuntimeException If something went wrong while obtaining videos to like.
	 */
	protected final void sendLikes() throws RuntimeException {
		List<ServerVideo> videos;
		try {
			videos = getVideoStore().getVideosToLike();
		} catch (Throwable e) {
			throw new RuntimeException("Error while obtaining videos to like", e);
		}

		for (ServerVideo video : videos) {
			String id = video.getId();
			try {
				String url = String.format(Locale.US, "%s/%s.php?id_string=%s&h=%s",
						serverUrl, "addLike", id, signRequest(id));
				String jsonStr = fetchUrl(url);
				if (!"ok".equalsIgnoreCase(jsonStr)) {
					throw new RuntimeException("Error while liking video, server returned: " + jsonStr);
				}
				getVideoStore().setLiked(id, true);
			} catch (Throwable e) {
				Log.e("UsersContentDownloadingService", "Error while liking video", e);
			}
		}
	}

	//endregion
	//#########################################################################################
}
