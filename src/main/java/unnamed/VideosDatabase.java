/*
 * Keeps a local SQLite file, videos.db, that is copied from the app assets rather than built by
 * SQL. migrate prepares the file and then opens db through init. Every query and write method uses
 * that handle, so migrate or init must run first. When the stored DBVersion is below 3, migrate
 * carries the videos and the last-update time over into a fresh copy.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideosDatabase
        extends SQLiteOpenHelper {

    public SQLiteDatabase db;
    /**
     * This field is static, so every instance shares the path set by the most recently built one.
     * init, getDbVersion and migrate all open the file through it.
     */
    public static String dbPath;
    public final Context context;

    public VideosDatabase(Context context) {
        super(context, "videos.db", null, 1);
        this.context = context;
        dbPath = context.getDatabasePath("videos.db").getAbsolutePath();
    }

    public final void copyDatabaseFromAssets(String dbName)
            throws IOException {
        String outputFileName = dbName;

        // Opening through the helper first makes the platform create the database file and its
        // folder if they are missing, so the FileOutputStream below has a folder to write into.
        getReadableDatabase();

        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open("videos.db");
            os = new FileOutputStream(outputFileName);
            byte[] buffer = new byte[10240];
            int length;
            // Copies in 10240-byte chunks until read reports no more bytes. FileOutputStream
            // truncates the target first, so the asset replaces the old file completely.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.flush();
        } finally {
            // Each close has its own catch, so a failing close does not keep the other stream from
            // closing. An error during the copy itself still propagates.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }


    public final synchronized int getImportantCount() {
        String sql = "SELECT Count(*) as impVidsCount FROM Videos WHERE Important=? AND Blocked<=? AND Deleted<=?";
        String args[] = new String[]{"1", "0", "0"};

        // Binds Important=1, Blocked<=0 and Deleted<=0, so only important rows that are neither
        // blocked nor deleted are counted. If no row comes back, the count stays 0.
        Cursor c = db.rawQuery(sql, args);
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(c.getColumnIndex("impVidsCount"));
        }
        c.close();
        return count;
    }

    @Override
    public final synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.close();
    }

    public final synchronized String getLastUpdate() {
        String sql = "SELECT LastUpdate FROM Global";
        String args[] = null;

        Cursor c = db.rawQuery(sql, args);
        if (c.moveToFirst()) {
            String result = c.getString(c.getColumnIndex("LastUpdate"));
            c.close();
            return result;
        }
        c.close();

        return null;
    }


    /**
     * Opens the file directly, without the helper or the db field, and closes it again before
     * returning. It returns null when the file is missing, cannot be opened, or its Global query
     * throws SQLiteException; migrate treats null as needing a fresh copy.
     */
    public final Integer getDbVersion() {
        if (!context.getDatabasePath("videos.db").exists()) {
            return null;
        } else {
            SQLiteDatabase odb = null;
            try {
                odb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (SQLiteException sqe) {
                return null;
            }
            Cursor c = null;
            try {
                c = odb.rawQuery("SELECT * FROM Global", null);
                c.moveToFirst();
                int result = c.getInt(c.getColumnIndex("DBVersion"));
                return result;
            } catch (SQLiteException sqe) {
                Logger3.logError("UsersContentDB", "old version exc", sqe);
            } finally {
                if (c != null) {
                    c.close();
                }
                odb.close();
            }
            return null;
        }
    }

    public final synchronized ArrayList queryVideos(String query, String args[]) {
        Cursor c;
        int pos;
        c = db.rawQuery(query, args);
        ArrayList videos = new ArrayList(c.getCount());
        c.moveToFirst();
        pos = 0;
        boolean trick;
        for (; pos < c.getCount(); pos++) {
            int tri = c.getColumnIndex("Trick");
            // getColumnIndex gives -1 when there is no Trick column, so a table without it reads
            // every row as false.
            if (tri < 0 || c.getInt(tri) <= 0) {
                trick = false;
            } else {
                trick = true;
            }
            // report and like states stay in the table only
            c.getInt(c.getColumnIndex("Reported"));
            c.getInt(c.getColumnIndex("ReportSended"));
            c.getInt(c.getColumnIndex("Liked"));
            c.getInt(c.getColumnIndex("LikeSended"));
            videos.add(new VideoEntry(c.getString(c.getColumnIndex("VideoId")), c.getString(c.getColumnIndex("ChannelId")), c.getString(c.getColumnIndex("Title")), c.getString(c.getColumnIndex("ThumbLink")), c.getInt(c.getColumnIndex("LikesCount")), c.getInt(c.getColumnIndex("Important")) > 0, c.getString(c.getColumnIndex("PublishDatetime")), c.getInt(c.getColumnIndex("Blocked")) > 0, c.getInt(c.getColumnIndex("Deleted")) > 0, c.getInt(c.getColumnIndex("Paid")) > 0, trick));
            c.moveToNext();
        }

        c.close();
        return videos;
    }

    public final synchronized ArrayList getVideos(boolean withBlocked, boolean withRemoved) {
        String query = "SELECT * FROM Videos WHERE Blocked<=? AND Deleted<=?";
        // Each flag widens its filter from <=0 to <=1. For example, getVideos(true, false) binds
        // "1" and "0", which returns blocked rows but no deleted ones.
        String args[] = new String[]{String.valueOf(withBlocked ? 1 : 0), String.valueOf(withRemoved ? 1 : 0)};
        return queryVideos(query, args);
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {

    }

    public final synchronized void saveVideos(List videos) {
        // All rows go into one transaction. If any insert throws, setTransactionSuccessful is
        // never reached, and endTransaction rolls back every row.
        db.beginTransaction();
        try {
            for (Iterator iterator = videos.iterator(); iterator.hasNext(); ) {
                // INSERT OR REPLACE removes the existing row. Its VALUES subselects are evaluated
                // before that removal, so the old Reported, ReportSended, Liked and LikeSended
                // values carry over, while a new VideoId gets NULL in those columns.
                VideoEntry video = (VideoEntry) iterator.next();
                // Placeholder order matters: video.id is passed four times, once per subselect,
                // between the Blocked and Deleted values.
                db.execSQL("INSERT OR REPLACE INTO Videos (VideoId, ChannelId, Title, ThumbLink, LikesCount, Important, PublishDatetime, Blocked, " +
                                "Reported, ReportSended, Liked, LikeSended, Deleted, Paid, Trick) VALUES (?,?,?,?,?,?,?,?," +
                                "(SELECT Reported FROM Videos WHERE VideoId=?)," +
                                "(SELECT ReportSended FROM Videos WHERE VideoId=?)," +
                                "(SELECT Liked FROM Videos WHERE VideoId=?)," +
                                "(SELECT LikeSended FROM Videos WHERE VideoId=?)," +
                                "?, ?, ?)", new String[]{
                        video.id, video.channelId,
                        video.title, video.thumbLink,
                        String.valueOf(video.likesCount),
                        String.valueOf(video.important ? 1 : 0),
                        video.publishDatetime, String.valueOf(video.blocked ? 1 : 0),
                        video.id, video.id, video.id, video.id,
                        String.valueOf(video.deleted ? 1 : 0),
                        String.valueOf(video.paid ? 1 : 0),
                        String.valueOf(video.trick ? 1 : 0)});
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final boolean init() {
        // Reuses the handle if it is already open. Otherwise it opens dbPath read-write and stores
        // the result in db, and that assignment also decides the return value.
        return (db != null && db.isOpen()) || (db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)) != null;
    }

    public final void migrate()
            throws IOException {

        synchronized (this) {
            // A null version means there is no usable file, so the asset is copied. A version of 3
            // or above keeps the file as it is.
            Integer databaseVersion = getDbVersion();
            boolean copyFromAssets = databaseVersion == null;
            //database is older, need to migrate data
            if (databaseVersion != null && databaseVersion < 3) {
                try {
                    if (!init()) {
                        throw new RuntimeException("Old db not opened");
                    }
                    // Passing true, true keeps blocked and deleted rows as well, so every row is
                    // carried over.
                    ArrayList videos = getVideos(true, true);
                    String lastUpdate = getLastUpdate();

                    // The old handle is closed before the asset overwrites the file at dbPath.
                    close();
                    copyDatabaseFromAssets(dbPath);

                    if (!init()) {
                        throw new RuntimeException("New db not opened");
                    }
                    saveVideos(videos);
                    synchronized (this) {
                        db.execSQL("UPDATE Global SET LastUpdate=?", new String[]{lastUpdate});
                    }
                } catch (Throwable t) {
                    // a failed migration falls back to a fresh copy from the assets
                    copyFromAssets = true;
                    if (Logger3.isLoggable(5)) {
                        Log.w("UsersContentDB", "Update failed", t);
                    }
                } finally {
                    // The handle is closed on every path, so the init below reopens whichever file
                    // is now at dbPath.
                    close();
                }
            }
            if (copyFromAssets) {
                copyDatabaseFromAssets(dbPath);
            }
            init();
        }
        return;
    }

    public final void setVideoFlag(String propName, String videoId) {
        // propName is pasted into the SQL as the column name, so it must be a Videos column. The
        // row with the matching VideoId gets that column set to 1.
        db.execSQL("UPDATE Videos SET " + propName + "=? WHERE VideoId=?", new String[]{String.valueOf(1), String.valueOf(videoId)});
    }
}
