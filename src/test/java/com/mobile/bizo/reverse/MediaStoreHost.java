package com.mobile.bizo.reverse;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * What the device's media provider would be (Robolectric has none): the `media` authority, with
 * the videos' rows in an in-memory table and each entry's file under the shared storage at
 * RELATIVE_PATH/DISPLAY_NAME (its _data). The volumes `external` and `external_primary` are one.
 * Rows of other apps (addOthersVideo) play, but show no path and can't be deleted by this app.
 * A test puts it in place with Hosts.mediaStore().
 */
public final class MediaStoreHost extends ContentProvider {
	private static final String TABLE = "files";
	private static final String OWNER = "owner_package_name";
	/** Where the host keeps an entry's bytes (_data shows it only to the entry's owner). */
	private static final String FILE = "host_file";
	/** The last provider put in place (Hosts.mediaStore), closed when the next one is. */
	private static MediaStoreHost installed;
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		if (installed != null) {
			installed.db.close();
		}
		installed = this;
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
				+ " mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0, _data TEXT, date_modified INTEGER, " + OWNER + " TEXT, " + FILE + " TEXT)");
		return true;
	}

	private static long idOf(Uri uri) {
		String last = uri.getLastPathSegment();
		return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
	}

	/** The selection, narrowed to the Uri's row when it names one (its id is the first argument). */
	private static String where(Uri uri, String selection) {
		if (idOf(uri) < 0) {
			return selection;
		}
		return "_id = ?" + (selection != null ? " AND (" + selection + ")" : "");
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		long id = idOf(uri);
		if (id < 0) {
			return selectionArgs;
		}
		String[] idArg = {String.valueOf(id)};
		return selectionArgs == null ? idArg : DatabaseUtils.appendSelectionArgs(idArg, selectionArgs);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
		if (relativePath == null) {
			relativePath = Environment.DIRECTORY_MOVIES;
		}
		if (!relativePath.endsWith("/")) {
			relativePath += "/";
		}
		row.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
		// The storage the public folders (Movies, ...) are on.
		File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile();
		File file = new File(new File(storage, relativePath), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
		row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		row.put(FILE, file.getAbsolutePath());
		row.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		row.put(OWNER, getContext().getPackageName());
		long id = db.insert(TABLE, null, row);
		return ContentUris.withAppendedId(uri, id);
	}

	/** A copy of video another app put into Movies/folder: listed and played, but not the app's to delete. */
	public Uri addOthersVideo(File video, String folder, String displayName) throws IOException {
		File file = new File(getContext().getCacheDir(), "another.app-" + displayName);
		Files.copy(video.toPath(), file.toPath());
		ContentValues row = new ContentValues();
		row.put(FILE, file.getAbsolutePath());
		row.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
		row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + folder + "/");
		row.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		row.put(OWNER, "another.app");
		return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, db.insert(TABLE, null, row));
	}

	/** The file behind an entry's Uri, or null when there is no such entry. */
	public File file(Uri uri) {
		try (Cursor row = query(uri, new String[] {FILE}, null, null, null)) {
			return row.moveToFirst() ? new File(row.getString(0)) : null;
		}
	}

	/** How many entries the store holds. */
	public int size() {
		return (int) DatabaseUtils.queryNumEntries(db, TABLE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		try (Cursor rows = query(uri, new String[] {FILE, OWNER}, selection, selectionArgs, null)) {
			while (rows.moveToNext()) {
				if (!getContext().getPackageName().equals(rows.getString(1))) {
					throw new SecurityException(uri + " is not owned by " + getContext().getPackageName());
				}
			}
			rows.moveToPosition(-1);
			while (rows.moveToNext()) {
				new File(rows.getString(0)).delete();
			}
		}
		return db.delete(TABLE, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = file(uri);
		if (file == null) {
			throw new FileNotFoundException(uri.toString());
		}
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "video/mp4";
	}
}
