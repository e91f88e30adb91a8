/*
 * A SQLiteOpenHelper at schema version 1 creates three tables on first open, and its onUpgrade
 * does nothing. saveEvent adds a raw_events row with the parameters marshalled from a Parcel.
 * queryBatches reads one app's upload_queue rows of one upload type, in insertion order, into
 * RawBatch objects, parsing each payload and its JSON headers. longForQuery reads a single number
 * from any query. Those three go through getWritableDb, and the thread assertions are passed on to
 * the holder's runner.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzmr;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The measurement service's local store: logged events (raw_events), each app's default event
 * parameters (default_event_params) and the uploads waiting to be sent (upload_queue).
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public final Object holder;
    public final Checks2 service;

    public EventDatabase(Context context, ExecutorHolder2 holder, Checks2 service) {
        super(context, "measurement_local.db", null, 1);
        this.holder = holder;
        this.service = service;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, data BLOB)");
        db.execSQL("CREATE TABLE default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
        // retry_count and last_upload_timestamp default to 0, so an insert may leave them out.
        db.execSQL("CREATE TABLE upload_queue (app_id TEXT NOT NULL, url TEXT NOT NULL, headers TEXT, payload BLOB NOT NULL,"
                + " upload_type INTEGER NOT NULL, creation_timestamp INTEGER NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0,"
                + " last_upload_timestamp INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase();
    }

    public void assertNotMainThread() {
        ((ExecutorHolder2) holder).runner.assertNotMainThread();
    }

    public void assertBackgroundThread() {
        ((ExecutorHolder2) holder).runner.checkOnThread();
    }

    /**
     * The first column of the query's first row as a number, or defaultValue when there is no row.
     */
    public long longForQuery(String sql, String[] args, long defaultValue) {
        Cursor cursor = getWritableDb().rawQuery(sql, args);
        try {
            // E.g. a SELECT COUNT(*) returns its count, while a query with no rows returns
            // defaultValue; the finally block closes the cursor even if reading fails.
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores one event of appId logged at timestampMillis; params are kept as a marshalled bundle.
     */
    public void saveEvent(String appId, long timestampMillis, String name, Bundle params) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        // The name column is NOT NULL, so a null name is stored as an empty string.
        values.put("name", name != null ? name : "");
        values.put("timestamp", timestampMillis);
        // Null params leave data NULL, which that column allows.
        if (params != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(params);
                values.put("data", parcel.marshall());
            } finally {
                // The Parcel is recycled even if marshalling throws.
                parcel.recycle();
            }
        }
        getWritableDb().insert("raw_events", null, values);
    }

    /**
     * Up to limit queued uploads of appId with the request's upload type, oldest first. Rows whose
     * payload does not parse are left out.
     */
    public List<RawBatch> queryBatches(String appId, BatchRequest request, Integer limit) {
        ArrayList<RawBatch> batches = new ArrayList<>();
        // rowid order is insertion order, so the oldest rows come first; the limit is bound as a
        // string argument.
        Cursor cursor = getWritableDb().rawQuery("SELECT rowid, url, headers, payload, upload_type, creation_timestamp,"
                + " retry_count, last_upload_timestamp FROM upload_queue WHERE app_id=? AND upload_type=? ORDER BY rowid LIMIT ?",
                new String[]{appId, String.valueOf(request.type), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                BatchProto payload;
                try {
                    payload = BatchProto.parse(cursor.getBlob(3));
                } catch (zzmr e) {
                    // A row whose payload fails to parse is skipped, not deleted, so it stays in
                    // the table.
                    continue;
                }
                // The column indexes follow the SELECT list: 0 rowid, 1 url, 2 headers, 3 payload,
                // 4 upload_type, 5 creation_timestamp, 6 retry_count, 7 last_upload_timestamp.
                batches.add(new RawBatch(cursor.getLong(0), cursor.getString(1), parseHeaders(cursor.getString(2)), payload,
                        new BatchRequest(cursor.getInt(4)), cursor.getLong(5), cursor.getInt(6), cursor.getLong(7)));
            }
        } finally {
            cursor.close();
        }
        return batches;
    }

    private static Map<String, String> parseHeaders(String json) {
        HashMap<String, String> headers = new HashMap<>();
        // A NULL headers column gives an empty map.
        if (json == null) {
            return headers;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Headers copied before a parse error stay in the returned map.
                headers.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // unreadable headers are sent as none
        }
        return headers;
    }
}
