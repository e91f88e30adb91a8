package com.mobile.bizo.ads;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AppOpenAdManager;

/**
 * App-open ads: each time the app comes to the foreground, the callback is asked whether an ad may
 * be shown, and if so the request is handed to the app's AppOpenAdManager, which loads the ads
 * through Google's newer ads SDK and shows them.
 */
public class AppOpenAdmobManager implements LifecycleObserver {
	protected static final String TAG = "AppOpenAdmobManager";

	/**
	 * Asked right before an ad would be shown; false skips this showing.
	 */
	public interface AdAboutToShowCallback {
		boolean shouldShowAd();
	}

	protected final Application application;
	protected final String adUnitId;
	protected final boolean fullscreen;
	protected AdAboutToShowCallback adAboutToShowCallback;
	/** Loads and shows the ads; set by the app. */
	public AppOpenAdManager adManager;

	public AppOpenAdmobManager(Application application, String adUnitId, boolean fullscreen) {
		this.application = application;
		this.adUnitId = adUnitId;
		this.fullscreen = fullscreen;
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	public void setAdAboutToShowCallback(AdAboutToShowCallback callback) {
		this.adAboutToShowCallback = callback;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onAppForeground() {
		if (TextUtils.isEmpty(adUnitId)) {
			return;
		}
		if (adAboutToShowCallback != null && !adAboutToShowCallback.shouldShowAd()) {
			return;
		}
		loadAd();
	}

	protected void loadAd() {
		if (adManager != null) {
			adManager.loadAd();
		}
	}
}
