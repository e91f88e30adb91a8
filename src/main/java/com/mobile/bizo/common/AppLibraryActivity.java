package com.mobile.bizo.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mobile.bizo.ads.AdsWindowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CacheStore;
import unnamed.OnboardingFragment;
import unnamed.ConsentManager;
import unnamed.Listener;
import unnamed.UserAgeOption;
import unnamed.UserAgePicker;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Library layer of the app's activities: runtime permissions, opening other apps, the onboarding
 * and user age answers (kept in the app preferences), and the state of the apps library panel.
 */
public abstract class AppLibraryActivity extends AdsWindowActivity {
	public static final String APP_PREFERENCES_NAME = "AppLibraryPreferences";
	/** Where the onboarding is marked as shown; the app-open ads' gate (AppOpenAdManager) reads it there. */
	public static final String ONBOARDING_PREFERENCES_NAME = "CookiesPreferences";
	public static final int PERMISSION_REQUEST_CODE = 7101;

	private static final String TAG = "AppLibraryActivity";
	private static final String STATE_PENDING_AGE_INDEX = "pendingAgeIndex";
	private static final String ONBOARDING_TAG = "onboarding";

	/** Index of the age option the user was asked about and has not answered yet; -1 if none. */
	public int pendingAgeIndex = -1;
	/** The onboarding shown over this activity, or null. */
	public OnboardingFragment onboarding;

	/** Id of the item selected in the apps library panel, -1 if none. */
	public long selectedItemId = -1L;
	public boolean libraryOpen;
	/** Whether the selected library item was launched (true) or only shown. */
	public boolean launched;
	/** Whether the apps library panel is still loading its items. */
	public boolean loading;
	/** The editor apps the library panel lists: the app entries of the stored ads config. */
	public List<HashMap<String, String>> editors = new ArrayList<HashMap<String, String>>();

	/** Actions waiting for the answer to a permission request, by request code. */
	private final SparseArray<Runnable> permissionActions = new SparseArray<Runnable>();

	public static SharedPreferences getAppPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void saveUserAge(AppLibraryActivity activity, UserAgeOption age) {
		getAppPreferences(activity).edit().putString("userAge", String.valueOf(age)).apply();
	}

	/** The age the user picked, or null while none was picked. */
	private static UserAgeOption getUserAge(Context context) {
		String age = getAppPreferences(context).getString("userAge", null);
		try {
			return age != null ? UserAgeOption.valueOf(age) : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static boolean isPersonalizedAdsConsentRequired(Context context) {
		return ConsentManager.isConsentRequired(context);
	}

	/** Personalized ads need an age at or above the age of consent, or no age asked yet. */
	public static boolean canPersonalizeAds(Context context) {
		UserAgeOption age = getUserAge(context);
		return age == null || !age.isUnderAgeOfConsent();
	}

	public static boolean isAdultConfirmed(Context context) {
		return getUserAge(context) == UserAgeOption.ADULT;
	}

	public static void selectItem(AppLibraryActivity activity, long itemId) {
		activity.selectedItemId = itemId;
	}

	public static void closeLibrary(AppLibraryActivity activity) {
		activity.libraryOpen = false;
	}

	public static void setLaunched(AppLibraryActivity activity, boolean launched) {
		activity.launched = launched;
	}

	public static void setLoading(AppLibraryActivity activity, boolean loading) {
		activity.loading = loading;
	}

	/**
	 * Reads the editor apps for the library panel: the app entries of the ads config stored by its
	 * last download.
	 */
	public static void loadEditors(AppLibraryActivity activity) {
		activity.editors = getConfigManager(activity.getApplication()).readStoredGroups();
	}

	/**
	 * Launches the selected library item: it is marked launched and the views are laid out again.
	 */
	public void launch() {
		launched = true;
		updateLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			pendingAgeIndex = savedInstanceState.getInt(STATE_PENDING_AGE_INDEX, -1);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_PENDING_AGE_INDEX, pendingAgeIndex);
	}

	/**
	 * Shows the onboarding over this activity until it has been closed once, unless the remote
	 * config turns it off (onboarding_enabled). Returns whether it was shown.
	 */
	public boolean showOnboardingIfNeeded() {
		Fragment open = getSupportFragmentManager().findFragmentByTag(ONBOARDING_TAG);
		if (open instanceof OnboardingFragment) {
			// Recreated with the onboarding open: this activity is the one told when it closes.
			onboarding = (OnboardingFragment) open;
			onboarding.closeListener = new OnboardingFragment.CloseListener(this);
			return true;
		}
		if (onboarding != null || getSharedPreferences(ONBOARDING_PREFERENCES_NAME, MODE_PRIVATE).getBoolean("onboardingShowed", false)
				|| !FirebaseHelper.getFCMBoolean(this, AppLibraryApp.FCM_ONBOARDING_ENABLED_KEY, true)) {
			return false;
		}
		onboarding = new OnboardingFragment();
		onboarding.closeListener = new OnboardingFragment.CloseListener(this);
		onboarding.show(getSupportFragmentManager(), ONBOARDING_TAG);
		return true;
	}

	/**
	 * Asks the user's age (UserAgePicker) when the app asks for ads consent (UMP) and no age has
	 * been picked yet. Returns whether it was asked.
	 */
	public boolean askUserAgeIfNeeded() {
		if (getUserAge(this) != null || !(getApplication() instanceof AppLibraryApp)
				|| !((AppLibraryApp) getApplication()).isUMPAdConsentRequired()) {
			return false;
		}
		new UserAgePicker(this).show();
		return true;
	}

	/**
	 * Called once the user has picked an age (already saved by saveUserAge): the consent state is
	 * asked for with it (under the age of consent or not); gdprAccepted keeps whether the user gave
	 * consent. Subclasses go on with what waited for the answer.
	 */
	public void onUserAgeSelected(UserAgeOption age) {
		Log.i(TAG, "user age selected: " + age);
		ConsentManager.INSTANCE.requestConsentUpdate(this, age.isUnderAgeOfConsent(), new Listener() {
			@Override
			public void onResult(Object result, Exception error) {
				boolean obtained = UserMessagingPlatform.getConsentInformation(AppLibraryActivity.this).getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;
				getAppPreferences(AppLibraryActivity.this).edit().putBoolean("gdprAccepted", obtained).apply();
			}
		});
	}

	/**
	 * Called when the onboarding has been closed, skipped or finished. It is not shown again; the
	 * user's age is asked next.
	 */
	public void onOnboardingClosed(boolean skipped) {
		onboarding = null;
		getSharedPreferences(ONBOARDING_PREFERENCES_NAME, MODE_PRIVATE).edit().putBoolean("onboardingShowed", true).putBoolean("onboardingSkipped", skipped).apply();
		askUserAgeIfNeeded();
	}

	/**
	 * Lays the views out again after the library panel state (selected item, open, launched) has
	 * changed.
	 */
	public void updateLayout() {
		View content = findViewById(android.R.id.content);
		if (content != null) {
			content.requestLayout();
			content.invalidate();
		}
	}

	/**
	 * Starts the app with the given package when it is installed and openStore is false; otherwise
	 * opens its store page, with the referrer when one is given.
	 */
	public void openApp(String packageName, boolean openStore, String referrer) {
		Intent launchIntent = openStore ? null : getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null) {
			try {
				startActivity(launchIntent);
				return;
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "Launching " + packageName + " has failed", e);
			}
		}
		String url = "market://details?id=" + packageName;
		if (referrer != null) {
			url += "&referrer=" + Uri.encode(referrer);
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "No store app to open " + url, e);
		}
	}

	/**
	 * Asks for one permission; onGranted (may be null) runs once it is granted.
	 */
	public void requestPermission(Runnable onGranted, String permission) {
		requestThenRun(new String[] {permission}, PERMISSION_REQUEST_CODE, onGranted);
	}

	/**
	 * Runs action at once when every permission is granted already; otherwise asks for the
	 * missing ones and runs it when the user grants them all.
	 */
	public void requestThenRun(String[] permissions, int requestCode, Runnable action) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			if (action != null) {
				action.run();
			}
			return;
		}
		permissionActions.put(requestCode, action);
		ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissionActions.indexOfKey(requestCode) < 0) {
			return;
		}
		Runnable action = permissionActions.get(requestCode);
		permissionActions.remove(requestCode);
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted && action != null) {
			action.run();
		}
	}

	/**
	 * The window's ads come from the ads config that the app downloads: loading starts its
	 * download, unless one is running. Returns whether an ad can be shown now.
	 */
	@Override
	public boolean loadAd() {
		CacheStore configManager = getConfigManager(getApplication());
		// The store's cancelled flag marks a download in progress (CacheStore.execute).
		if (!configManager.cancelled) {
			configManager.execute(null);
		}
		return isAdReady();
	}
}
