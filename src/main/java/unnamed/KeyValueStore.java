/*
 * Stores string values by string key in one SQLite table, and opens a writable database in the
 * constructor. Reads and writes are synchronized on the store, and a write replaces any earlier
 * value for the same key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * String values by key, in one table of a SQLite database.
 */
public final class KeyValueStore {
    public static final String TABLE = "entries";
    public final SQLiteDatabase database;

    public KeyValueStore(Context context, String name) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // key is the primary key, so each key holds at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        this.database = helper.getWritableDatabase();
    }

    /** The value stored under key, or null. */
    public synchronized String read(String key) {
        Cursor cursor = database.query(TABLE, new String[]{"value"}, "key = ?", new String[]{key}, null, null, null);
        try {
            // A key with no row gives null, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void write(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE removes the row that holds the same key and inserts the new one, so
        // write both adds and updates.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
