/*
 * Checks the app's own native ads from end to end. With the app online and the menu launched, the
 * native ads manager downloads its config and images. The examples screen's gallery adapter then
 * places one served ad among the saved example videos. The ad's title shows which of the two
 * served apps it is, and a click on it must start a store view for that app's package.
 */
package com.mobile.bizo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.mobile.bizo.reverse.ExamplesActivity;
import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.reverse.ServerVideo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** The app's own native ads between the example videos, from the served native ads config. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdapterTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Test
	public void theExamplesShowAServedNativeAdThatOpensItsStorePage() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		Hosts.online(app);
		// Once ads are allowed on the menu, the native ads config comes in.
		Hosts.launcher();
		NativeAdsManager ads = app.getNativeAdsManager();
		// Waits up to 30 seconds until no config download is running and at least one ad has been
		// built from the downloaded data. An empty list on its own would not tell a finished
		// download from one that has not started yet.
		Hosts.await(() -> !ads.configDataManager.isDownloadInProgress() && !ads.createDownloadedNativeAdData().isEmpty(), 30);
		// The image for the user's language is kept beside the plain one.
		for (NativeAdData served : ads.createDownloadedNativeAdData()) {
			if (served.packageName.equals("com.example.videofilters")) {
				assertEquals(new File(app.getFilesDir(), "native_ads_local/en_native_videofilters_image_en.png").getPath(), served.images.get("en"));
			}
		}

		// Two example videos in the DAO give the gallery something to place the ad between, so the
		// adapter holds three items, with the ad at position 1.
		app.getExampleVideoDao().saveVideos(Arrays.asList(
				new ServerVideo("carousel001", "UCchannel", "First", "", 30, false, "2024-01-01 10:00:00", false, false, false),
				new ServerVideo("carousel002", "UCchannel", "Second", "", 20, false, "2024-01-02 10:00:00", false, false, false)));
		ExamplesActivity screen = Robolectric.buildActivity(ExamplesActivity.class, new Intent(app, ExamplesActivity.class)).setup().get();
		Gallery gallery = screen.findViewById(R.id.gallery);
		NativeExpressAdapter<?> adapter = (NativeExpressAdapter<?>) gallery.getAdapter();
		assertEquals(3, adapter.getCount());
		assertTrue(adapter.getItem(1).isAdItem());
		ViewGroup ad = (ViewGroup) adapter.getView(1, null, gallery);
		String title = ((TextView) ad.getChildAt(1)).getText().toString();
		// Either served ad can fill the slot, so the expected store link is chosen from the title.
		// Any other title leaves link null and fails the next assertion.
		String link = title.equals("Video Filters") ? "market://details?id=com.example.videofilters"
				: title.equals("Voice Changer") ? "market://details?id=com.example.voicechanger" : null;
		assertTrue("a served ad: " + title, link != null);
		ad.performClick();
		// The store intent is recorded on the application, not on the examples screen, so it is
		// read from the application's shadow.
		Intent store = shadowOf((Application) app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(link, store.getDataString());
	}
}
