package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;
import com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.AppOpenAdManager;

/** App-open ads: asked for when the app comes back to the foreground, shown over its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class AppOpenAdsTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	/** A returning user (the onboarding and the age question behind), in a process started as on a device. */
	@Before
	public void returningUser() {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.returningUser(app);
		Hosts.startProviders(app);
	}

	@After
	public void resetNetworks() {
		StandInAdNetwork.reset();
		StandInStore.reset();
	}

	/** The launcher as Android starts it, once its ads are set up. */
	private static ActivityController<ReverseVideoEditor> startMenu() throws Exception {
		ActivityController<ReverseVideoEditor> controller = Hosts.launcher();
		Hosts.await(() -> controller.get().adsInitialized, 30);
		return controller;
	}

	/** The app goes to the background (the process counts as stopped 700 ms after its screen) and starts its screen again. */
	private static void leaveAndStartAgain(ActivityController<ReverseVideoEditor> controller) {
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		controller.restart();
	}

	private static void leaveAndComeBack(ActivityController<ReverseVideoEditor> controller) {
		leaveAndStartAgain(controller);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void comingBackRequestsAnAdAndADeliveredOneShowsOverTheScreen() throws Exception {
		ActivityController<ReverseVideoEditor> controller = startMenu();
		ReverseApp app = (ReverseApp) controller.get().getApplication();
		AppOpenAdManager manager = app.appOpenAdManager;

		// Without fill the request ends with no ad, and nothing covers the menu.
		leaveAndComeBack(controller);
		assertTrue(manager.loadFailed);
		assertNull(manager.appOpenAd);
		assertNull(manager.loadingDialog);

		StandInAdNetwork.fill = true;
		leaveAndComeBack(controller);
		assertEquals(app.getAppOpenAdUnitId(), manager.appOpenAd.getAdUnitId());

		// The next return shows it: its backdrop over the menu, then the ad itself.
		leaveAndStartAgain(controller);
		Dialog backdrop = manager.loadingDialog;
		assertTrue(backdrop.isShowing());
		assertSame(controller.get(), ((ContextWrapper) backdrop.getContext()).getBaseContext());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getSharedPreferences("appOpenAdmob_preferences", 0).getLong("lastShow", 0) > 0);
		assertFalse(backdrop.isShowing());
	}

	@Test
	public void aProUserGetsNone() throws Exception {
		StandInStore.purchaseResponseCode = BillingClient.BillingResponseCode.OK;
		StandInAdNetwork.fill = true;
		ActivityController<ReverseVideoEditor> controller = startMenu();
		assertTrue(controller.get().purchase("proversion", false, null));
		shadowOf(Looper.getMainLooper()).idle();

		leaveAndComeBack(controller);
		AppOpenAdManager manager = ((ReverseApp) controller.get().getApplication()).appOpenAdManager;
		assertNull(manager.appOpenAd);
		assertFalse(manager.isLoading || manager.loadFailed);
	}

	@Test
	public void aScreenDestroyedAfterTheNextOneResumedLeavesTheNextOneAsTheAdsHost() throws Exception {
		ActivityController<ReverseVideoEditor> first = startMenu();
		AppOpenAdManager manager = ((ReverseApp) first.get().getApplication()).appOpenAdManager;
		first.pause();
		ActivityController<ReverseVideoEditor> second = Hosts.launcher();
		first.stop().destroy();
		assertSame(second.get(), manager.currentActivity);
	}
}
