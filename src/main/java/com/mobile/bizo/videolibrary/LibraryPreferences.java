package com.mobile.bizo.videolibrary;

import android.content.Context;

/**
 * Settings of the library's screens kept in the "LibraryPreferences" preferences.
 */
public class LibraryPreferences {

	/**
	 * Whether the example lists open with an ad rather than showing it after the first examples.
	 * Nothing sets it here, so it is false.
	 */
	public static boolean isAdAtStart(Context context) {
		return context.getSharedPreferences("LibraryPreferences", Context.MODE_PRIVATE).getBoolean("adAtStart", false);
	}
}
