/*
 * Tracks acceptance of a numbered licence agreement in the eulaPreferences file: isAccepted
 * compares the stored acceptedVersion with the largest entry of versions, setAccepted stores that
 * largest entry, and showIfNeeded shows a non-cancelable accept/decline dialog when acceptance is
 * missing, either at once on an activity or on the next activity of the application that resumes.
 */
package com.mobile.bizo.eula;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mobile.bizo.reverse.R;

/**
 * The end-user licence agreement. Versions are numbered; accepting stores the newest version, and
 * a later version asks again. The agreement counts as accepted only when the stored version is at
 * least the newest one given.
 */
public class EulaChecker {
	protected static final String PREFERENCES_NAME = "eulaPreferences";
	protected static final String ACCEPTED_VERSION_KEY = "acceptedVersion";

	protected final Integer[] versions;

	public EulaChecker(Integer[] versions) {
		this.versions = versions;
	}

	/**
	 * Null entries are skipped and the result starts at 0, so an empty array gives 0, and {1,
	 * null, 3} gives 3.
	 */
	protected int getNewestVersion() {
		int newest = 0;
		for (Integer version : versions) {
			if (version != null && version > newest) {
				newest = version;
			}
		}
		return newest;
	}

	protected SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public boolean isAccepted(Context context) {
		// With nothing stored, the default -1 is below any newest version, which is at least 0, so
		// a fresh install is not accepted; a stored 2 against versions {1, 3} is not accepted
		// either, so the dialog shows again.
		return getPreferences(context).getInt(ACCEPTED_VERSION_KEY, -1) >= getNewestVersion();
	}

	protected void setAccepted(Context context) {
		getPreferences(context).edit().putInt(ACCEPTED_VERSION_KEY, getNewestVersion()).apply();
	}

	/**
	 * Shows the agreement unless it is accepted. Given an activity, the dialog shows on it; given
	 * the application, it shows on the next activity that resumes.
	 */
	public void showIfNeeded(Context context) {
		if (isAccepted(context)) {
			return;
		}
		if (context instanceof Activity) {
			show((Activity) context);
		} else if (context.getApplicationContext() instanceof Application) {
			final Application app = (Application) context.getApplicationContext();
			app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityResumed(Activity activity) {
					// Unregistering first makes this fire only on the first resumed activity;
					// acceptance is checked again because it may have been given since
					// registration.
					app.unregisterActivityLifecycleCallbacks(this);
					if (!isAccepted(activity)) {
						show(activity);
					}
				}

				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
				}

				@Override
				public void onActivityPaused(Activity activity) {
				}

				@Override
				public void onActivityStopped(Activity activity) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
				}
			});
		}
	}

	protected void show(final Activity activity) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(R.string.eula_message)
				.setCancelable(false)
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setAccepted(activity);
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.eula_decline, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining stores nothing, so the agreement is asked for again on the
						// next check.
						dialog.dismiss();
						activity.finish();
					}
				})
				.show();
	}
}
