/*
 * Handles Yandex banner events for an activity. Failures are logged to Logcat and to the
 * activity's event logger. When hideOnFailure is set, the container is hidden on failure and shown
 * again on load, and clicks and impressions are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.bizo.videolibrary.BaseActivity;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class YandexBannerListener implements BannerAdEventListener {

	public final BaseActivity activity;
	public final boolean hideOnFailure;
	public final ViewGroup container;

	public YandexBannerListener(BaseActivity activity, boolean hideOnFailure, ViewGroup container) {
		this.activity = activity;
		this.hideOnFailure = hideOnFailure;
		this.container = container;
	}

	@Override
	public final void onAdClicked() {
	}

	@Override
	public final void onAdFailedToLoad(AdRequestError error) {
		Log.i("BaseActivity", "yandex banner failed: code=" + error.getCode() + ", unit=YOUR_YANDEX_AD_UNIT_ID");
		BaseActivity baseActivity = this.activity;
		String message = "yandex banner failed: code=" + error.getCode() + ", unit=YOUR_YANDEX_AD_UNIT_ID";
		baseActivity.getEventLogger().log(message);
		// Without the flag, the container keeps its current visibility on failure.
		if (this.hideOnFailure) {
			this.container.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAdLoaded() {
		// Showing the container on load undoes a hide left by an earlier failure.
		if (this.hideOnFailure) {
			this.container.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onImpression(ImpressionData impressionData) {
	}
}
