package com.mobile.bizo.rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities. It owns the rating preferences ("rating_preferences"), where the
 * rating state and the app's last start and stop times are kept.
 */
public class RateActivity extends AppCompatActivity {
	public static final String RATING_PREFERENCES_NAME = "rating_preferences";

	public static SharedPreferences getRatingPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(RATING_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
