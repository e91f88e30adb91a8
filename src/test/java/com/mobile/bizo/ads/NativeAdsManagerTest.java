package com.mobile.bizo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.ReverseApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The native ads config that the app downloads after its start, and the ads read from it. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsManagerTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Test
	public void afterTheStartTheNativeAdsAndTheirImagesAreDownloadedAndOffered() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		final File dir = new File(app.getFilesDir(), "native_ads_local");
		Hosts.await(() -> dir.list() != null && dir.list().length == 5 && !app.getNativeAdsManager().configDataManager.isDownloadInProgress(), 30);

		List<NativeAdData> ads = app.getNativeAdsManager().createDownloadedNativeAdData();
		assertEquals(2, ads.size());
		Map<String, NativeAdData> byPackage = new HashMap<String, NativeAdData>();
		for (NativeAdData ad : ads) {
			byPackage.put(ad.packageName, ad);
			assertTrue(ad.isLocal());
			assertNotNull(ad.getIcon(app));
			assertNotNull(ad.getImage(app));
		}
		assertEquals("Video Filters", byPackage.get("com.example.videofilters").getTitle(app));
		// The image for the user's language is kept beside the plain one.
		assertEquals(new File(dir, "en_native_videofilters_image_en.png").getPath(),
				byPackage.get("com.example.videofilters").images.get("en"));
	}
}
