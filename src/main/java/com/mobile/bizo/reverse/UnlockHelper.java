package com.mobile.bizo.reverse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps which locked users' videos the user has unlocked, in "UsagePreferences" under
 * "exampleUnlocked_" + video id, the keys the rewarded-ad unlock writes too.
 */
public class UnlockHelper {

	/**
	 * The "examplesUnlocked" value that the app stores on first start for users who had already
	 * processed a movie: every video stays unlocked for them.
	 */
	private static final int ALL_UNLOCKED = 1084218419;

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("UsagePreferences", Context.MODE_PRIVATE);
	}

	public static boolean isUnlocked(Context context, String videoId) {
		return getPreferences(context).getBoolean("exampleUnlocked_" + videoId, false);
	}

	public static void setUnlocked(Context context, String videoId, boolean unlocked) {
		getPreferences(context).edit().putBoolean("exampleUnlocked_" + videoId, unlocked).commit();
	}

	public static boolean isAllUnlocked(Context context) {
		return getPreferences(context).getInt("examplesUnlocked", 0) == ALL_UNLOCKED;
	}
}
