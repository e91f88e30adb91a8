package com.mobile.bizo.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * File helpers of the library.
 */
public class FileHelper {

	/**
	 * The file system path behind a uri: the path of a file uri, or the data column a content
	 * provider reports (MediaStore and the like). Null when the uri has no readable path.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0) {
					String path = cursor.getString(index);
					return TextUtils.isEmpty(path) ? null : path;
				}
			}
		} catch (Exception e) {
			// Providers without a data column, or that refuse the query, give no path.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
