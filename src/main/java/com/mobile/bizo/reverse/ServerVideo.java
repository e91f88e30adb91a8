package com.mobile.bizo.reverse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One users' video as listed by the Reverse server: a YouTube video id with its channel, title,
 * thumbnail link, like count and flags. The publication date comes as "yyyy-MM-dd HH:mm:ss".
 */
public class ServerVideo {

	private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final String id;
	private final String channelId;
	private final String title;
	private final String thumbnailUrl;
	private final int viewCount;
	private final boolean featured;
	private final String publicationDate;
	private final boolean isPrivate;
	private final boolean deleted;
	private final boolean paid;

	/**
	 * A video that is not deleted.
	 */
	public ServerVideo(String id, String channelId, String title, String thumbnailUrl, int viewCount, boolean featured,
			String publicationDate, boolean isPrivate, boolean paid) {
		this(id, channelId, title, thumbnailUrl, viewCount, featured, publicationDate, isPrivate, false, paid);
	}

	public ServerVideo(String id, String channelId, String title, String thumbnailUrl, int viewCount, boolean featured,
			String publicationDate, boolean isPrivate, boolean deleted, boolean paid) {
		this.id = id;
		this.channelId = channelId;
		this.title = title;
		this.thumbnailUrl = thumbnailUrl;
		this.viewCount = viewCount;
		this.featured = featured;
		this.publicationDate = publicationDate;
		this.isPrivate = isPrivate;
		this.deleted = deleted;
		this.paid = paid;
	}

	public String getId() {
		return id;
	}

	/**
	 * The YouTube id of the video, which is also its id on the server.
	 */
	public String getVideoId() {
		return id;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public int getViewCount() {
		return viewCount;
	}

	public boolean isFeatured() {
		return featured;
	}

	/**
	 * The date as the server sent it, "yyyy-MM-dd HH:mm:ss".
	 */
	public String getPublicationDate() {
		return publicationDate;
	}

	public boolean isPrivate() {
		return isPrivate;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isPaid() {
		return paid;
	}

	/**
	 * Paid videos are locked until unlocked by the user.
	 */
	public boolean requiresUnlock() {
		return paid;
	}

	/**
	 * The publication date, or the epoch when the server's date is missing or malformed, so such
	 * videos sort as the oldest.
	 */
	public Date getPublishDate() {
		if (publicationDate != null) {
			SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				return format.parse(publicationDate);
			} catch (ParseException e) {
			}
		}
		return new Date(0);
	}

	/**
	 * The publication day in the user's locale, e.g. "Nov 6, 2015"; empty when the date is unknown.
	 */
	public String getFormattedDate() {
		if (publicationDate == null || publicationDate.length() == 0) {
			return "";
		}
		DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(getPublishDate());
	}

	@Override
	public String toString() {
		return "ServerVideo{id='" + id + "', title='" + title + "', views=" + viewCount + ", featured=" + featured
				+ ", date='" + publicationDate + "', private=" + isPrivate + ", deleted=" + deleted + ", paid=" + paid + "}";
	}
}
