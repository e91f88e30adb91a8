package com.mobile.bizo.videolibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import unnamed.VideosDatabase;

/**
 * The marks the user puts on the users' videos of videos.db (opened by {@link VideosDatabase}):
 * liked and reported. The download job sends them to the server and records that in the
 * "LikeSended"/"ReportSended" columns. Every call locks the VideosDatabase instance, as its own
 * methods do.
 */
public class VideoLibraryDatabase {

	private final VideosDatabase database;

	public VideoLibraryDatabase(VideosDatabase database) {
		this.database = database;
	}

	private SQLiteDatabase db() {
		database.init();
		return database.db;
	}

	private boolean isMarked(String column, String videoId) {
		synchronized (database) {
			Cursor c = db().rawQuery("SELECT " + column + " FROM Videos WHERE VideoId=?", new String[] { videoId });
			try {
				return c.moveToFirst() && c.getInt(0) > 0;
			} finally {
				c.close();
			}
		}
	}

	private void mark(String column, String videoId, boolean marked) {
		synchronized (database) {
			db().execSQL("UPDATE Videos SET " + column + "=? WHERE VideoId=?", new Object[] { marked ? 1 : 0, videoId });
		}
	}

	public boolean isLiked(String videoId) {
		return isMarked("Liked", videoId);
	}

	public boolean isReported(String videoId) {
		return isMarked("Reported", videoId);
	}

	public void setLiked(String videoId, boolean liked) {
		mark("Liked", videoId, liked);
	}

	public void setReported(String videoId, boolean reported) {
		mark("Reported", videoId, reported);
	}

	/**
	 * Counts the user's like in the stored like count at once, so the lists rank the video as the
	 * server will once the like is sent.
	 */
	public void promoteVideo(String videoId) {
		synchronized (database) {
			db().execSQL("UPDATE Videos SET LikesCount=LikesCount+1 WHERE VideoId=?", new Object[] { videoId });
		}
	}
}
