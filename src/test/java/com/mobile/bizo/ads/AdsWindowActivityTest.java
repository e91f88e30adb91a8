package com.mobile.bizo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;
import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.ManagedDialogs;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVideoEditor;
import com.mobile.bizo.widget.TextFitTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;

/** The "more apps" window the menu shows when the user comes back to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class AdsWindowActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	/**
	 * A returning user: the onboarding and the age question are behind. A new process: the ads
	 * config manager that an earlier test's menu left mid-download goes.
	 */
	@Before
	public void returningUser() {
		AdsWindowActivity.adsConfigManager = null;
		Hosts.returningUser(RuntimeEnvironment.getApplication());
	}

	@After
	public void resetStore() {
		StandInStore.reset();
	}

	/** The launcher as Android starts it, once its ads are set up and the ads config is in. */
	private static ActivityController<ReverseVideoEditor> startMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<ReverseVideoEditor> controller = Hosts.launcher();
		ReverseVideoEditor menu = controller.get();
		Hosts.await(() -> menu.adsInitialized == !AppUtils.isFullVersion(app)
				&& (AdsWindowActivity.adsConfigManager == null || !AdsWindowActivity.adsConfigManager.cancelled), 30);
		return controller;
	}

	/** The app goes to the background and comes back to the menu. */
	private static void leaveAndComeBack(ActivityController<ReverseVideoEditor> controller) {
		controller.pause().stop();
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void comingBackShowsTheServedWindowAppAndItsInstallOpensTheStore() throws Exception {
		ActivityController<ReverseVideoEditor> controller = startMenu();
		ReverseVideoEditor menu = controller.get();
		assertNull(menu.dialog);

		leaveAndComeBack(controller);
		Dialog window = menu.dialog;
		assertTrue(window.isShowing());
		// The served config's WINDOW entry, with its downloaded banner (360x600).
		TextFitTextView text = (TextFitTextView) window.findViewById(R.id.ads_text);
		assertEquals("Try Video Filters: colour effects for your clips.", text.getText().toString());
		Drawable banner = menu.adsImage.getDrawable();
		assertEquals(360, banner.getIntrinsicWidth());
		assertEquals(600, banner.getIntrinsicHeight());

		window.findViewById(R.id.ads_install).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.videofilters", store.getDataString());

		window.findViewById(R.id.ads_close).performClick();
		assertFalse(window.isShowing());
	}

	@Test
	public void aProUserGetsNoAdsAndNoWindow() throws Exception {
		// The store holds the user's purchase.
		StandInStore.purchaseResponseCode = BillingClient.BillingResponseCode.OK;
		assertTrue(startMenu().get().purchase("proversion", false, null));
		shadowOf(Looper.getMainLooper()).idle();

		ActivityController<ReverseVideoEditor> controller = startMenu();
		assertTrue(AppUtils.isFullVersion(controller.get()));
		assertFalse(controller.get().adsInitialized);
		leaveAndComeBack(controller);
		assertNull(controller.get().dialog);
	}
}
