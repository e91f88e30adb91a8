package com.mobile.bizo.videolibrary;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import com.mobile.bizo.billing.BillingActivity;
import com.mobile.bizo.common.LoggerSP;
import com.mobile.bizo.reverse.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BillingSetupListener;
import unnamed.DialogHost;
import unnamed.PermissionRequest;
import unnamed.ProDialog;
import unnamed.ReverseProDialog;

/**
 * Base of the video library's screens: the consent check before ads, banners and the start ad,
 * the pro offer and the pro state from billing, logging and the media permissions.
 */
public abstract class BaseActivity extends BillingActivity implements DialogHost.Callback, StandardSubscriptionDialog.OnProductSelectedListener {
	private static final String TAG = "BaseActivity";
	public static final int MEDIA_PERMISSION_REQUEST_CODE = 7102;

	/** Set once a consent recovery form has been shown in this process; it is shown only once. */
	public static boolean recoveryFormShown;
	/** How far the start of the selected library item has got in this process; 3 once launched. */
	public static int launchState;

	public Handler handler;
	/** Whether the "ads blocked by consent" event has been logged for this activity. */
	public boolean adInitBlockedLogged;
	public boolean adsInitialized;
	public ProDialog proDialog;

	private boolean resumed;
	private final List<String> debugLog = Collections.synchronizedList(new ArrayList<String>());
	private final List<AdView> bannerViews = new ArrayList<AdView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
		// Ads start only once the consent state allows them; the check repeats until it does.
		if (!isFullVersion()) {
			handler.post(new BackgroundTask(this));
		}
		// Observed rather than overridden, so subclasses keep onDestroy's access as they declare it.
		getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					releaseScreen();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		for (AdView banner : bannerViews) {
			banner.resume();
		}
	}

	@Override
	protected void onPause() {
		resumed = false;
		for (AdView banner : bannerViews) {
			banner.pause();
		}
		super.onPause();
	}

	private void releaseScreen() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		for (AdView banner : bannerViews) {
			banner.destroy();
		}
		bannerViews.clear();
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}
		proDialog = null;
	}

	public boolean isFullVersion() {
		return AppUtils.isFullVersion(this);
	}

	public boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	public LoggerSP getLogger() {
		return ((VideoLibraryApp) getApplication()).getLogger();
	}

	public LoggerSP getEventLogger() {
		return getLogger();
	}

	/** Lines logged by the tasks working for this screen, oldest first. */
	public List<String> getDebugLog() {
		return debugLog;
	}

	/** A consent form may be shown only over a resumed screen. */
	public boolean canShowConsentForm() {
		return resumed && !isFinishing() && !isDestroyed();
	}

	/**
	 * Called when the consent state allows ads: the ads SDKs start, the local native ads' config
	 * is downloaded and the window ad's content is prepared. Runs once per screen, and never for
	 * pro users.
	 */
	public void initAds() {
		if (adsInitialized || isFullVersion()) {
			return;
		}
		adsInitialized = true;
		MobileAds.initialize(getApplicationContext());
		// Google's newer ads SDK, through which the app-open, interstitial and rewarded ads load.
		com.google.android.libraries.ads.mobile.sdk.MobileAds.initialize(getApplicationContext(),
				new InitializationConfig.Builder(((VideoLibraryApp) getApplication()).getAdmobAppId()).build(),
				new OnAdapterInitializationCompleteListener() {
					@Override
					public void onAdapterInitializationComplete(InitializationStatus initializationStatus) {
					}
				});
		((VideoLibraryApp) getApplication()).getNativeAdsManager().downloadDataAsync(null);
		loadAds();
	}

	/** Loads the screen's ads once they are allowed; screens with banners add them here. */
	public void loadAds() {
		loadAd();
	}

	/** Shows or hides the watermark after the pro state may have changed. */
	public void refreshWatermark() {
	}

	/** Locks or unlocks the pro features after the pro state may have changed. */
	public void refreshLockedFeatures() {
	}

	/**
	 * Shows the window ad when the user comes back to the app. Nothing shows for pro users, before
	 * ads are allowed (unless force is set) or when the ad limit is reached.
	 */
	public boolean showStartAd(boolean force) {
		if (isFullVersion() || isFinishing() || (!force && !adsInitialized)) {
			return false;
		}
		if (!isAdReady()) {
			return false;
		}
		return showAd(null);
	}

	/**
	 * Shows a banner in container. The container is hidden for pro users, and on a failed load
	 * when hideOnFailure is set.
	 */
	public void initBannerAd(final String adUnitId, AdSize size, final ViewGroup container, final boolean hideOnFailure) {
		if (container == null) {
			return;
		}
		if (isFullVersion() || TextUtils.isEmpty(adUnitId)) {
			container.setVisibility(View.GONE);
			return;
		}
		AdView adView = new AdView(this);
		adView.setAdSize(size);
		adView.setAdUnitId(adUnitId);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				String message = "banner failed: code=" + error.getCode() + ", unit=" + adUnitId;
				Log.i(TAG, message);
				LoggerSP logger = getEventLogger();
				if (logger != null) {
					logger.log(message);
				}
				if (hideOnFailure) {
					container.setVisibility(View.GONE);
				}
			}
		});
		container.removeAllViews();
		container.addView(adView);
		bannerViews.add(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/** The permissions needed to read the user's videos. */
	public String[] getRequestItems() {
		if (Build.VERSION.SDK_INT >= 33) {
			return new String[] {Manifest.permission.READ_MEDIA_VIDEO};
		}
		return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
	}

	public int getRequestCode() {
		return MEDIA_PERMISSION_REQUEST_CODE;
	}

	/**
	 * Runs action once the request's permissions are granted: kind 3 reads the user's audio
	 * files, any other kind their videos.
	 */
	public void runWithPermission(PermissionRequest request, Runnable action) {
		String[] permissions = getRequestItems();
		if (request.kind == 3) {
			permissions = new String[] {Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE};
		}
		requestThenRun(permissions, request.requestCode, action);
	}

	/**
	 * Opens the paywall (weekly plan and lifetime purchase). state is a state saved by an earlier
	 * paywall, or null.
	 */
	public void openProDialog(boolean variant, Bundle state) {
		if (proDialog != null && proDialog.isShowing()) {
			return;
		}
		showProDialog(new ReverseProDialog(this, getProInfoLines(), null, variant, getProPrice(), state));
	}

	/** Opens the plain pro screen with the subscription. */
	public void showProScreen(boolean cancelable) {
		if (proDialog != null && proDialog.isShowing()) {
			return;
		}
		showProDialog(new ProDialog(this, getProInfoLines(), cancelable, getProPrice(), null));
	}

	/**
	 * Shows a pro dialog, with this activity taking its choices; billing connects (again, after a
	 * failed setup) for its prices.
	 */
	private void showProDialog(ProDialog dialog) {
		if (isBillingEnabled()) {
			runWithBilling(null);
		}
		proDialog = dialog;
		new DialogHost(this, this).show(dialog);
	}

	protected String[] getProInfoLines() {
		return getResources().getStringArray(R.array.pro_info_lines);
	}

	/**
	 * The formatted price of the subscription (its offer's recurring phase, the last one), or null
	 * while it is unknown.
	 */
	protected String getProPrice() {
		String product = getSubscriptionProducts().get(0);
		ProductDetails.SubscriptionOfferDetails offer = findOffer(productDetailsMap.get(product), getOfferTag(product), true);
		if (offer == null) {
			return null;
		}
		List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
		return phases.get(phases.size() - 1).getFormattedPrice();
	}

	/** The pro dialog's main button: the subscription's purchase starts. */
	@Override
	public void onPurchaseRequested(ProDialog dialog) {
		purchase(getSubscriptionProducts().get(0), true, null);
	}

	/** Restore: the store is asked again for the purchases the user owns. */
	@Override
	public void onRestoreRequested(ProDialog dialog) {
		runWithBilling(new Runnable() {
			@Override
			public void run() {
				refreshPurchases();
			}
		});
	}

	@Override
	public void onDialogClosed(ProDialog dialog) {
	}

	/** A product chosen in a subscription dialog (VideoLibraryApp.createSubscriptionDialog). */
	@Override
	public void onProductSelected(String productId, String reference, Bundle extras) {
		purchase(productId, getSubscriptionProducts().contains(productId), null);
	}

	/** The connection's result goes to BillingSetupListener, which asks for products and purchases. */
	@Override
	protected void onBillingSetupFinished(BillingResult result) {
		new BillingSetupListener(this).onBillingSetupFinished(result);
	}

	@Override
	public List<String> getInAppProducts() {
		return Collections.singletonList(((VideoLibraryApp) getApplication()).getMainProductId());
	}

	@Override
	public List<String> getSubscriptionProducts() {
		return Arrays.asList(((VideoLibraryApp) getApplication()).getSubscriptionProductIds());
	}

	@Override
	protected void onPurchaseCompleted(Purchase purchase, boolean isNew) {
		for (String product : purchase.getProducts()) {
			if (getInAppProducts().contains(product) || getSubscriptionProducts().contains(product)) {
				AppUtils.setFullVersion(this, true);
				if (getSubscriptionProducts().contains(product)) {
					AppUtils.setFreeTrialUsed(this);
				}
				refreshWatermark();
				refreshLockedFeatures();
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				return;
			}
		}
	}

	@Override
	protected void onPurchaseUnavailable(String productId) {
		Toast.makeText(this, R.string.billing_purchase_unavailable, Toast.LENGTH_LONG).show();
	}
}
