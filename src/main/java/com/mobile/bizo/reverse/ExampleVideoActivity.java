/*
 * Plays a video whose id arrives in the launching intent. onCreate sets up a VideoView with media
 * controls, then a worker thread resolves a playable URL from the video's XML feed through
 * fetchVideoUrl and hands it back to the UI thread, which starts playback. A null result from the
 * lookup leaves the view idle.
 */
package com.mobile.bizo.reverse;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExampleVideoActivity extends Activity {
	VideoView videoView;
	String youtubeId;

	/**
	 * Starts from the watch-page URL as a fallback, downloads the feed for the id and scans its
	 * media:content elements. It returns the url of the first one whose yt:format is "1",
	 * otherwise the url of the last tagged entry that had one, otherwise the fallback. For
	 * example, (format 5, url A) followed by (format 1, url B) gives B, while a lone (format 5,
	 * url A) gives A. Any exception during download or parsing yields null.
	 */
	public static String fetchVideoUrl(String id) {
		String returnUrl = "http://www.youtube.com/watch?v=" + id;
		HttpURLConnection connection = null;
		InputStream responseStream = null;
		try {
			URL youtube = new URL("http://gdata.youtube.com/feeds/api/videos/" + id);
			connection = (HttpURLConnection) youtube.openConnection();
			responseStream = connection.getInputStream();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			Document doc;

			db = dbf.newDocumentBuilder();
			doc = db.parse(responseStream);

			Element root = doc.getDocumentElement();

			NodeList items = root.getElementsByTagName("media:content");

			for (int i = 0; i < items.getLength(); i++) {
				Node item = items.item(i);
				if (item != null) {
					NamedNodeMap attrs = item.getAttributes();
					Map<String, String> atts = new HashMap<String, String>();
					for (int j = 0; j < attrs.getLength(); j++) {
						Attr attribute = (Attr) attrs.item(j);
						atts.put(attribute.getName(), attribute.getValue());
					}
					if (atts.containsKey("yt:format")) {
						String format = atts.get("yt:format");
						// An entry with a format but no url keeps the earlier returnUrl, so a
						// format "1" entry without a url returns whatever was found before it.
						if (atts.containsKey("url"))
							returnUrl = atts.get("url");
						if (format.equals("1"))
							return returnUrl;
					}
				}
			}
		} catch (Exception e) {
			Log.e("Get Url Video RTSP Exception======>>", e.toString());
			return null;
		} finally {
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (Exception e) {
				}
			}
			if (connection != null)
				connection.disconnect();
		}
		return returnUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.example_video);
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			// Without extras, youtubeId stays null.
			youtubeId = extras.getString("youtubeId");
		}
		this.videoView = (VideoView) this.findViewById(R.id.example_video);
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		// The feed download blocks, so it runs off the main thread, and the VideoView is only
		// touched inside runOnUiThread.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				final String url = fetchVideoUrl(youtubeId);
				Log.i("test", "url=" + url);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// no url could be fetched, nothing to play
						if (url == null) {
							return;
						}
						videoView.setVideoURI(Uri.parse(url));
						videoView.start();
					}
				});
			}
		});
		t.start();
	}

}
