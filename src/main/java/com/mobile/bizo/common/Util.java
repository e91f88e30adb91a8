package com.mobile.bizo.common;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.util.List;

/**
 * Small helpers shared by the library: process and app state, PendingIntent flags, unit conversion
 * and sizing of text and compound drawables relative to a view's height.
 */
public class Util {

	/**
	 * The language variant of the ads-window banner: the device language in lower case (for
	 * example "en"), so the banner's file key is "banner" + "en".
	 */
	public static String getFullVersion() {
		return java.util.Locale.getDefault().getLanguage().toLowerCase(java.util.Locale.US);
	}

	/**
	 * The name of the process this code runs in, or null when it cannot be told.
	 */
	public static String getProcessName(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String name = Application.getProcessName();
			if (name != null && !name.isEmpty()) {
				return name;
			}
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
			if (processes != null) {
				int pid = android.os.Process.myPid();
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream("/proc/self/cmdline");
			byte[] buffer = new byte[256];
			int length = in.read(buffer);
			int end = 0;
			while (end < length && buffer[end] != 0) {
				end++;
			}
			return end > 0 ? new String(buffer, 0, end, "UTF-8") : null;
		} catch (Throwable t) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
			} catch (Throwable ignore) {
			}
		}
	}

	/**
	 * True in the app's main process (named after the package). A process whose name cannot be
	 * told counts as the main one.
	 */
	public static boolean isMainProcess(Context context) {
		String processName = getProcessName(context);
		return processName == null || processName.equals(context.getPackageName());
	}

	/**
	 * The mutability flag a PendingIntent needs from Android 12 on: FLAG_IMMUTABLE when immutable,
	 * otherwise FLAG_MUTABLE (0 before the versions that know these flags).
	 */
	public static int getPendingIntentMutabilityFlag(boolean immutable) {
		if (immutable) {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
		}
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
	}

	public static float dpFromPx(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	/**
	 * True while a process of this app is in the foreground or visible to the user.
	 */
	public static boolean isAppInForeground() {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(info);
		return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				|| info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
	}

	/**
	 * The installed version code, 0 when the package cannot be read.
	 */
	@SuppressWarnings("deprecation")
	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Whether a package of that name is installed on the device.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Sets the text size to heightFraction of the view's height, once the view is laid out and
	 * again whenever its height changes.
	 */
	public static void adjustTextSize(final TextView view, final float heightFraction) {
		runOnLayout(view, new Runnable() {
			@Override
			public void run() {
				int height = view.getHeight();
				if (height > 0) {
					view.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * heightFraction);
				}
			}
		});
	}

	/**
	 * Scales the compound drawables so their larger side is sizeFraction of the view's height, and
	 * sets the padding between them and the text to paddingFraction of that height.
	 */
	public static void adjustCompoundDrawablesSize(final TextView view, final float sizeFraction, final float paddingFraction) {
		runOnLayout(view, new Runnable() {
			@Override
			public void run() {
				int height = view.getHeight();
				if (height <= 0) {
					return;
				}
				int size = Math.round(height * sizeFraction);
				Drawable[] drawables = view.getCompoundDrawables();
				for (Drawable drawable : drawables) {
					if (drawable == null) continue;
					int width = drawable.getIntrinsicWidth();
					int intrinsicHeight = drawable.getIntrinsicHeight();
					if (width <= 0 || intrinsicHeight <= 0) {
						drawable.setBounds(0, 0, size, size);
					} else if (width >= intrinsicHeight) {
						drawable.setBounds(0, 0, size, Math.round(size * intrinsicHeight / (float) width));
					} else {
						drawable.setBounds(0, 0, Math.round(size * width / (float) intrinsicHeight), size);
					}
				}
				view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
				view.setCompoundDrawablePadding(Math.round(height * paddingFraction));
			}
		});
	}

	private static void runOnLayout(final View view, final Runnable action) {
		if (view == null) {
			return;
		}
		if (view.getHeight() > 0) {
			action.run();
		}
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (bottom - top != oldBottom - oldTop) {
					action.run();
				}
			}
		});
	}
}
