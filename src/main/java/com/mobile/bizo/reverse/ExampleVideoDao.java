package com.mobile.bizo.reverse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideosDatabase;

/**
 * Reads and writes the users' videos kept in the "Videos" and "Global" tables of the bundled
 * videos.db, opened by {@link VideosDatabase}. Every call locks the VideosDatabase instance, as its
 * own methods do.<br>
 * The like and report columns come in pairs: "Liked"/"Reported" record what the user did, and
 * "LikeSended"/"ReportSended" record that the server has been told.
 */
public class ExampleVideoDao {

	private static final String COLUMNS = "VideoId, ChannelId, Title, ThumbLink, LikesCount, Important, PublishDatetime, Blocked, Deleted, Paid";

	private final VideosDatabase database;

	/**
	 * @param database A VideosDatabase whose migrate() has run, so its connection is open.
	 */
	public ExampleVideoDao(VideosDatabase database) {
		this.database = database;
	}

	public VideosDatabase getDatabase() {
		return database;
	}

	private SQLiteDatabase db() {
		database.init();
		return database.db;
	}

	private static String flag(boolean value) {
		return value ? "1" : "0";
	}

	private static List<ServerVideo> readVideos(Cursor c) {
		List<ServerVideo> videos = new ArrayList<ServerVideo>(c.getCount());
		try {
			while (c.moveToNext()) {
				videos.add(new ServerVideo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
						c.getInt(5) > 0, c.getString(6), c.getInt(7) > 0, c.getInt(8) > 0, c.getInt(9) > 0));
			}
		} finally {
			c.close();
		}
		return videos;
	}

	/**
	 * @param withBlocked Include videos blocked on the server.
	 * @param withDeleted Include videos deleted on the server.
	 */
	public List<ServerVideo> getVideos(boolean withBlocked, boolean withDeleted) {
		synchronized (database) {
			return readVideos(db().rawQuery("SELECT " + COLUMNS + " FROM Videos WHERE Blocked<=? AND Deleted<=?",
					new String[] { flag(withBlocked), flag(withDeleted) }));
		}
	}

	public int getVideosCount(boolean withBlocked, boolean withDeleted) {
		synchronized (database) {
			Cursor c = db().rawQuery("SELECT COUNT(*) FROM Videos WHERE Blocked<=? AND Deleted<=?",
					new String[] { flag(withBlocked), flag(withDeleted) });
			try {
				return c.moveToFirst() ? c.getInt(0) : 0;
			} finally {
				c.close();
			}
		}
	}

	/**
	 * The server date of the last successful update, sent back to the server to get only newer
	 * videos.
	 */
	public String getLastUpdateDate() {
		synchronized (database) {
			db();
			return database.getLastUpdate();
		}
	}

	public void setLastUpdateDate(String date) {
		synchronized (database) {
			db().execSQL("UPDATE Global SET LastUpdate=?", new Object[] { date });
		}
	}

	/**
	 * Inserts the videos or replaces the rows with the same VideoId. The user's like and report
	 * states and the Trick flag of a replaced row are kept. One transaction for the whole list.
	 */
	public void saveVideos(List<ServerVideo> videos) {
		synchronized (database) {
			SQLiteDatabase db = db();
			db.beginTransaction();
			try {
				for (ServerVideo video : videos) {
					String id = video.getId();
					db.execSQL("INSERT OR REPLACE INTO Videos (VideoId, ChannelId, Title, ThumbLink, LikesCount, Important, PublishDatetime, Blocked, "
							+ "Reported, ReportSended, Liked, LikeSended, Deleted, Paid, Trick) VALUES (?,?,?,?,?,?,?,?,"
							+ "(SELECT Reported FROM Videos WHERE VideoId=?),"
							+ "(SELECT ReportSended FROM Videos WHERE VideoId=?),"
							+ "(SELECT Liked FROM Videos WHERE VideoId=?),"
							+ "(SELECT LikeSended FROM Videos WHERE VideoId=?),"
							+ "?,?,(SELECT Trick FROM Videos WHERE VideoId=?))",
							new Object[] { id, video.getChannelId(), video.getTitle(), video.getThumbnailUrl(),
									video.getViewCount(), flag(video.isFeatured()), video.getPublicationDate(),
									flag(video.isPrivate()), id, id, id, id, flag(video.isDeleted()), flag(video.isPaid()), id });
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Videos the user has watched whose view the server has not counted yet.
	 */
	public List<ServerVideo> getVideosToReport() {
		synchronized (database) {
			return readVideos(db().rawQuery("SELECT " + COLUMNS + " FROM Videos WHERE Reported>0 AND IFNULL(ReportSended, 0)<=0", null));
		}
	}

	/**
	 * Videos the user has liked whose like the server has not received yet.
	 */
	public List<ServerVideo> getVideosToLike() {
		synchronized (database) {
			return readVideos(db().rawQuery("SELECT " + COLUMNS + " FROM Videos WHERE Liked>0 AND IFNULL(LikeSended, 0)<=0", null));
		}
	}

	/**
	 * Records whether the server has counted the view of this video.
	 */
	public void setReported(String videoId, boolean sent) {
		synchronized (database) {
			db().execSQL("UPDATE Videos SET ReportSended=? WHERE VideoId=?", new Object[] { flag(sent), videoId });
		}
	}

	/**
	 * Records whether the server has received the like of this video.
	 */
	public void setLiked(String videoId, boolean sent) {
		synchronized (database) {
			db().execSQL("UPDATE Videos SET LikeSended=? WHERE VideoId=?", new Object[] { flag(sent), videoId });
		}
	}
}
