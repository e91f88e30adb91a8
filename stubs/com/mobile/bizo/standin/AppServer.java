/*
 * Stand-in for the app's own server (AppLibraryApp.HOMECLOUD_IP), part of OwnServer. It serves, in
 * the formats the app's parsers read:
 * - the config files ConfigDownloadTask (common and unnamed) parses: records of "key=value" lines
 *   separated by blank lines; a "<key>HashMd5" line gives the MD5 of the file a key points at, as
 *   ConfigDataManager checks before downloading it again:
 *     /apps/more_apps/more_apps_config.txt     MoreAppsActivity (link, type, package, name, text, icon)
 *     /apps/more_apps/ads_config.txt           AdsWindowActivity / DownloadedApp (link, type, package,
 *                                              banner, text, text_xx, adtype)
 *     /reklamyNatywne/native_ads_config.txt    NativeAdsManager / NativeAdData and ReverseApp2 (text,
 *                                              description, link, package, icon, image, image<lang>)
 *     /zmasowany/more_apps/tattooAppAdButtonConfigList.txt  a list of config addresses, one a line
 *     /zmasowany/more_apps/tattooAppAdButton.txt            the ad button (link, package, name, icon, banner)
 *     /zmasowany/promotion/promotion_config.txt PromotionData (start, end, timezone, sku, title, text,
 *                                              hash = MD5 of "start|end|timezone|sku"); the app names
 *                                              no promotion address by default;
 * - the images those configs name, as generated PNGs under /gfx/;
 * - the users' example videos (UsersContentDownloadingService, over http:// or https://), under
 *   /cgi/ReverseYoutube/: showDate.php (the server's time, "yyyy-MM-dd HH:mm:ss" UTC),
 *   showFilms.php?date=D&h=MD5(salts around D) (a JSON array of the videos changed since D, with
 *   id_string, id_kanalu, tytul, thumb_link, like_ilosc, wyroznienie, data_publikacji, blokada,
 *   deleted, paid), addLike.php and increase.php ?id_string=I&h=MD5(salts around I) ("ok"); a wrong
 *   signature gets 403 "error", an unknown video 404 "error"; failVideoRequests(status) makes all
 *   of them answer that status with "error" (a refused signature, a failing server) until it is 0;
 * - the Epidemic Sound partner token, /cgi/Reverse/getPartnerToken.py (GET or POST):
 *   {"accessToken": ..., "expiresAt": ISO 8601}, the shape the API's /token answer has; the token is
 *   what EpidemicApi's /token takes as the bearer;
 * - the debug upload, POST /cgi/ReverseDebug/addVideo<N>.py?name&model&size&id&hash (VideoUploader):
 *   the body is kept when the hash (MD5 of salts around name+model+size) and the size match: "ok",
 *   otherwise "error";
 * - the privacy policy pages, /public/privacy-policy.html and /public/privacy-policy_reverse.html,
 *   and the web page of the web-only app in the more-apps list;
 * - crash reports, ACRA's PUT to /acralyzer/<db>/_design/acra-storage/_update/report/<id> (the URI
 *   AppLibraryApp.getACRAlyzerFormUri builds) or a POST to /acra/report: kept, 201 {"ok":true}.
 */
package com.mobile.bizo.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppServer {
	/** The salts UsersContentDownloadingService signs its requests with. */
	private static final String VIDEO_SALT_PREFIX = "SIGNATURE_SALT_PREFIX_PLACEHOLDER";
	private static final String VIDEO_SALT_SUFFIX = "SIGNATURE_SALT_SUFFIX_PLACEHOLDER";
	/** The salts VideoUploader signs its uploads with. */
	private static final String UPLOAD_SALT_PREFIX = "HASH_SALT_PREFIX";
	private static final String UPLOAD_SALT_SUFFIX = "HASH_SALT_SUFFIX";
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** A video of the users' videos store. */
	public static final class Video {
		public final String id;
		public final String channelId;
		/** The title as the server stores it: HTML text (the app decodes entities). */
		public final String title;
		public final String thumbnailUrl;
		public final boolean featured;
		public final String published;
		public final boolean paid;
		public volatile int likes;
		public volatile int views;
		public volatile boolean blocked;
		public volatile boolean deleted;
		/** When the video last changed ("yyyy-MM-dd HH:mm:ss" UTC): showFilms lists it for dates up to this. */
		volatile String updated;

		Video(String id, String channelId, String title, String thumbnailUrl, int likes, boolean featured, String published,
				boolean paid, String updated) {
			this.id = id;
			this.channelId = channelId;
			this.title = title;
			this.thumbnailUrl = thumbnailUrl;
			this.likes = likes;
			this.featured = featured;
			this.published = published;
			this.paid = paid;
			this.updated = updated;
		}

		String toJson() {
			return "{\"id_string\":" + Http.q(id) + ",\"id_kanalu\":" + Http.q(channelId) + ",\"tytul\":" + Http.q(title)
					+ ",\"thumb_link\":" + Http.q(thumbnailUrl) + ",\"like_ilosc\":" + likes + ",\"wyroznienie\":" + (featured ? 1 : 0)
					+ ",\"data_publikacji\":" + Http.q(published) + ",\"blokada\":" + (blocked ? 1 : 0) + ",\"deleted\":"
					+ (deleted ? 1 : 0) + ",\"paid\":" + (paid ? 1 : 0) + "}";
		}
	}

	/** A debug upload that was kept. */
	public static final class Upload {
		public final String path;
		public final String name;
		public final String model;
		public final String userId;
		public final byte[] bytes;

		Upload(String path, String name, String model, String userId, byte[] bytes) {
			this.path = path;
			this.name = name;
			this.model = model;
			this.userId = userId;
			this.bytes = bytes;
		}
	}

	private final OwnServer server;
	private final long startedAt = System.currentTimeMillis();
	private final Map<String, Video> videos = new LinkedHashMap<String, Video>();
	private final List<String> likes = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> views = Collections.synchronizedList(new ArrayList<String>());
	private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());
	private final List<String> crashReports = Collections.synchronizedList(new ArrayList<String>());
	private volatile int videoFailure;

	AppServer(OwnServer server) {
		this.server = server;
		// The store: two featured videos, one plain, one for paying users; their dates are in the past.
		addVideo("standinVid1", "Pouring the water back into the glass", 120, true, false, startedAt - 30 * DAY);
		addVideo("standinVid2", "Smoke &amp; mirrors: a match that un-burns", 45, true, false, startedAt - 20 * DAY);
		addVideo("standinVid3", "Paper that tears itself back together", 12, false, false, startedAt - 10 * DAY);
		addVideo("standinVid4", "Backwards juggling (for pro users)", 7, true, true, startedAt - 5 * DAY);
	}

	// ---------------------------------------------------------------------------------------------
	// API for the tests

	/**
	 * Adds a video to the store, published now, so the next showFilms lists it (a featured, free
	 * one is what the download service notifies about). The id is an 11-character video id.
	 */
	public void addVideo(String id, String title, boolean featured, boolean paid) {
		addVideo(id, title, 0, featured, paid, System.currentTimeMillis());
	}

	private void addVideo(String id, String title, int likeCount, boolean featured, boolean paid, long published) {
		String thumb = server.image("thumb_" + id, 480, 360);
		String time = Http.sqlTime(published);
		synchronized (videos) {
			videos.put(id, new Video(id, "UCstandinChannel0000001", title, thumb, likeCount, featured, time, paid, time));
		}
	}

	/**
	 * Makes every /cgi/ReverseYoutube/ request answer this HTTP status with "error": 403 is how the
	 * server refuses a wrong signature, 500 a server failure. 0 answers normally again.
	 */
	public void failVideoRequests(int status) {
		videoFailure = status;
	}

	/** Marks a video deleted on the server (listed again, with deleted=1). */
	public void deleteVideo(String id) {
		Video video = video(id);
		if (video != null) {
			video.deleted = true;
			video.updated = Http.sqlTime(System.currentTimeMillis());
		}
	}

	public List<Video> videos() {
		synchronized (videos) {
			return new ArrayList<Video>(videos.values());
		}
	}

	public Video video(String id) {
		synchronized (videos) {
			return videos.get(id);
		}
	}

	/** The ids of the videos liked so far, in order (addLike.php). */
	public List<String> likes() {
		synchronized (likes) {
			return new ArrayList<String>(likes);
		}
	}

	/** The ids of the videos whose views were reported (increase.php). */
	public List<String> views() {
		synchronized (views) {
			return new ArrayList<String>(views);
		}
	}

	public List<Upload> uploads() {
		synchronized (uploads) {
			return new ArrayList<Upload>(uploads);
		}
	}

	/** The crash reports received, as sent (JSON for the app's ACRA setup). */
	public List<String> crashReports() {
		synchronized (crashReports) {
			return new ArrayList<String>(crashReports);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Routes

	void handle(HttpExchange exchange, String path) throws IOException {
		if (path.equals("/apps/more_apps/more_apps_config.txt")) {
			Http.text(exchange, 200, moreAppsConfig());
		} else if (path.equals("/apps/more_apps/ads_config.txt")) {
			Http.text(exchange, 200, adsWindowConfig());
		} else if (path.equals("/reklamyNatywne/native_ads_config.txt")) {
			Http.text(exchange, 200, nativeAdsConfig());
		} else if (path.equals("/zmasowany/more_apps/tattooAppAdButtonConfigList.txt")) {
			Http.text(exchange, 200, "https://" + server.host + "/zmasowany/more_apps/tattooAppAdButton.txt\n");
		} else if (path.equals("/zmasowany/more_apps/tattooAppAdButton.txt")) {
			Http.text(exchange, 200, adButtonConfig());
		} else if (path.equals("/zmasowany/promotion/promotion_config.txt")) {
			Http.text(exchange, 200, promotionConfig());
		} else if (path.equals("/public/privacy-policy.html") || path.equals("/public/privacy-policy_reverse.html")) {
			Http.send(exchange, 200, Http.HTML, page("Privacy policy",
					"This is the stand-in privacy policy page. The test build collects nothing and sends nothing off this machine.")
					.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/apps/timelapse.html")) {
			Http.send(exchange, 200, Http.HTML, page("Timelapse Maker (example)", "A web-only example app of the more-apps list.")
					.getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/cgi/ReverseYoutube/") && videoFailure != 0) {
			Http.text(exchange, videoFailure, "error");
		} else if (path.equals("/cgi/ReverseYoutube/showDate.php")) {
			Http.text(exchange, 200, Http.sqlTime(System.currentTimeMillis()));
		} else if (path.equals("/cgi/ReverseYoutube/showFilms.php")) {
			showFilms(exchange);
		} else if (path.equals("/cgi/ReverseYoutube/addLike.php") || path.equals("/cgi/ReverseYoutube/increase.php")) {
			likeOrView(exchange, path.endsWith("addLike.php"));
		} else if (path.equals("/cgi/Reverse/getPartnerToken.py")) {
			Http.json(exchange, 200, server.epidemic.issuePartnerToken());
		} else if (path.matches("/cgi/ReverseDebug/addVideo\\d*\\.py")) {
			upload(exchange, path);
		} else if (path.startsWith("/acralyzer/") || path.equals("/acra/report")) {
			crashReport(exchange);
		} else {
			Http.notFound(exchange);
		}
	}

	private void showFilms(HttpExchange exchange) throws IOException {
		Map<String, String> query = Http.query(exchange);
		String date = query.get("date");
		String hash = query.get("h");
		if (date == null || hash == null || !hash.equalsIgnoreCase(Http.md5(VIDEO_SALT_PREFIX + date + VIDEO_SALT_SUFFIX))) {
			Http.text(exchange, 403, "error");
			return;
		}
		StringBuilder json = new StringBuilder("[");
		for (Video video : videos()) {
			// Dates compare as text in this format; a video changed at or after the date is listed.
			if (video.updated.compareTo(date) >= 0) {
				if (json.length() > 1) {
					json.append(',');
				}
				json.append(video.toJson());
			}
		}
		Http.json(exchange, 200, json.append(']').toString());
	}

	private void likeOrView(HttpExchange exchange, boolean like) throws IOException {
		Map<String, String> query = Http.query(exchange);
		String id = query.get("id_string");
		String hash = query.get("h");
		if (id == null || hash == null || !hash.equalsIgnoreCase(Http.md5(VIDEO_SALT_PREFIX + id + VIDEO_SALT_SUFFIX))) {
			Http.text(exchange, 403, "error");
			return;
		}
		Video video = video(id);
		if (video == null) {
			Http.text(exchange, 404, "error");
			return;
		}
		if (like) {
			video.likes++;
			video.updated = Http.sqlTime(System.currentTimeMillis());
			likes.add(id);
		} else {
			video.views++;
			views.add(id);
		}
		Http.text(exchange, 200, "ok");
	}

	private void upload(HttpExchange exchange, String path) throws IOException {
		if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
			Http.text(exchange, 405, "error");
			return;
		}
		byte[] body = Http.body(exchange);
		Map<String, String> query = Http.query(exchange);
		String name = query.get("name");
		String model = query.get("model");
		String size = query.get("size");
		String userId = query.get("id");
		String hash = query.get("hash");
		boolean valid = name != null && model != null && size != null && hash != null
				&& hash.equalsIgnoreCase(Http.md5(UPLOAD_SALT_PREFIX + name + model + size + UPLOAD_SALT_SUFFIX))
				&& String.valueOf(body.length).equals(size);
		if (!valid) {
			Http.text(exchange, 400, "error");
			return;
		}
		uploads.add(new Upload(path, name, model, userId, body));
		Http.text(exchange, 200, "ok");
	}

	private void crashReport(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		if (!"PUT".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)) {
			Http.text(exchange, 405, "error");
			return;
		}
		crashReports.add(new String(Http.body(exchange), StandardCharsets.UTF_8));
		Http.json(exchange, 201, "{\"ok\":true,\"id\":" + Http.q(UUID.randomUUID().toString()) + "}");
	}

	// ---------------------------------------------------------------------------------------------
	// Configs

	/** "key=value" lines of one record, a blank line after it. */
	private static void record(StringBuilder sb, String... keysAndValues) {
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				sb.append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]).append('\n');
			}
		}
		sb.append('\n');
	}

	private String img(String name, int width, int height) {
		return server.image(name, width, height);
	}

	private String md5(String name) {
		return server.imageMd5(name);
	}

	private String moreAppsConfig() {
		StringBuilder sb = new StringBuilder();
		record(sb, "link", "market://details?id=com.example.videofilters", "type", "MARKET", "package", "com.example.videofilters",
				"name", "Video Filters (example)", "text", "Colour filters and effects for your clips.",
				"icon", img("moreapps_videofilters", 96, 96), "iconHashMd5", md5("moreapps_videofilters"));
		record(sb, "link", "market://details?id=com.example.voicechanger", "type", "MARKET", "package", "com.example.voicechanger",
				"name", "Voice Changer (example)", "text", "Funny voices for your videos.",
				"icon", img("moreapps_voicechanger", 96, 96), "iconHashMd5", md5("moreapps_voicechanger"));
		record(sb, "link", "https://" + server.host + "/apps/timelapse.html", "type", "WEBPAGE",
				"name", "Timelapse Maker (example)", "text", "Speed up long clips.",
				"icon", img("moreapps_timelapse", 96, 96), "iconHashMd5", md5("moreapps_timelapse"));
		return sb.toString();
	}

	private String adsWindowConfig() {
		StringBuilder sb = new StringBuilder();
		record(sb, "link", "market://details?id=com.example.videofilters", "type", "MARKET", "package", "com.example.videofilters",
				"banner", img("adswindow_videofilters", 360, 600), "bannerHashMd5", md5("adswindow_videofilters"),
				"text", "Try Video Filters: colour effects for your clips.", "text_es", "Prueba Video Filters.",
				"adtype", "WINDOW");
		record(sb, "link", "market://details?id=com.example.voicechanger", "type", "MARKET", "package", "com.example.voicechanger",
				"banner", img("adswindow_voicechanger", 360, 600), "bannerHashMd5", md5("adswindow_voicechanger"),
				"text", "Change your voice in any video.", "adtype", "BANNERFULL");
		return sb.toString();
	}

	private String nativeAdsConfig() {
		StringBuilder sb = new StringBuilder();
		record(sb, "text", "Video Filters", "description", "Colour filters and effects for your clips.",
				"link", "market://details?id=com.example.videofilters", "package", "com.example.videofilters",
				"icon", img("native_videofilters_icon", 96, 96), "iconHashMd5", md5("native_videofilters_icon"),
				"image", img("native_videofilters_image", 320, 180), "imageHashMd5", md5("native_videofilters_image"),
				"imageen", img("native_videofilters_image_en", 320, 180), "imageenHashMd5", md5("native_videofilters_image_en"));
		record(sb, "text", "Voice Changer", "textes", "Cambiador de voz", "description", "Funny voices for your videos.",
				"link", "market://details?id=com.example.voicechanger", "package", "com.example.voicechanger",
				"icon", img("native_voicechanger_icon", 96, 96), "iconHashMd5", md5("native_voicechanger_icon"),
				"image", img("native_voicechanger_image", 320, 180), "imageHashMd5", md5("native_voicechanger_image"));
		return sb.toString();
	}

	private String adButtonConfig() {
		StringBuilder sb = new StringBuilder();
		record(sb, "link", "market://details?id=com.example.videofilters", "package", "com.example.videofilters",
				"name", "Video Filters (example)",
				"icon", img("adbutton_videofilters_icon", 96, 96), "iconHashMd5", md5("adbutton_videofilters_icon"),
				"banner", img("adbutton_videofilters_banner", 480, 160), "bannerHashMd5", md5("adbutton_videofilters_banner"));
		record(sb, "link", "market://details?id=com.example.voicechanger", "package", "com.example.voicechanger",
				"name", "Voice Changer (example)",
				"icon", img("adbutton_voicechanger_icon", 96, 96), "iconHashMd5", md5("adbutton_voicechanger_icon"),
				"banner", img("adbutton_voicechanger_banner", 480, 160), "bannerHashMd5", md5("adbutton_voicechanger_banner"));
		return sb.toString();
	}

	/** One promotion of the app's main product, running from a day before the server started to a week after. */
	private String promotionConfig() {
		String start = Http.isoTime(startedAt - DAY).replace("Z", "");
		String end = Http.isoTime(startedAt + 7 * DAY).replace("Z", "");
		String timezone = "utc";
		String sku = "proversion";
		StringBuilder sb = new StringBuilder();
		record(sb, "start", start, "end", end, "timezone", timezone, "sku", sku,
				"title", "Pro version on sale", "title_es", "Version Pro en oferta",
				"text", "All effects, no ads, for less this week.", "text_es", "Todos los efectos, sin anuncios.",
				"hash", Http.md5(start + "|" + end + "|" + timezone + "|" + sku));
		return sb.toString();
	}

	private static String page(String title, String text) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>" + title
				+ "</h1>\n<p>" + text + "</p></body></html>\n";
	}
}
