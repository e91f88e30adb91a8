/*
 * Runs purchases through StandInStore, with its purchase response set to OK before each test and
 * reset after, because that field is static and would otherwise carry into other tests. One test
 * buys from the menu's paywall and checks that each Pro lock it looked at beforehand has opened.
 * The other buys, wipes the app's own record, and checks that a new menu restores Pro from what
 * the store still holds.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/** Purchases the stand-in store completes, which only a test may allow. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
	/**
	 * A paid server video; according to the asserts, UsersContentActivity.isLocked reports it
	 * locked before the purchase and open after it.
	 */
	private static final ServerVideo PAID_VIDEO = new ServerVideo("paid1", "channel", "Magic", null, 1, false, "2020-01-01 00:00:00", false, true);

	@Before
	public void allowPayment() {
		StandInStore.purchaseResponseCode = BillingClient.BillingResponseCode.OK;
	}

	@After
	public void resetStore() {
		StandInStore.reset();
	}

	/**
	 * Takes the launcher screen through its whole start, then runs the main looper's pending work,
	 * so that whatever it posted while starting has run before the test acts.
	 */
	private static ReverseVideoEditor menu() {
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	@Test
	public void aPaidPurchaseFromThePaywallOpensTheLocks() {
		ReverseVideoEditor menu = menu();
		// These two are built but never created, and their checks are read at call time, so the
		// same objects show the state both before and after the purchase.
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class).get();
		ReverseSpeedEditorActivity speedEditor = Robolectric.buildActivity(ReverseSpeedEditorActivity.class).get();
		assertTrue(chooser.isWatermarkEnabled());
		assertFalse(chooser.isHdUnlocked());
		assertTrue(speedEditor.shouldShowWatermark());
		assertTrue(UsersContentActivity.isLocked(menu, PAID_VIDEO));

		menu.findViewById(R.id.menu_go_pro).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog paywall = ShadowDialog.getLatestDialog();
		paywall.findViewById(R.id.menu_pro_buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Once the buy and the looper's idle are done, the paywall has closed and the Pro state
		// has reached the menu, the other screens' checks and the stored free-trial flag.
		assertFalse(paywall.isShowing());
		assertTrue(AppUtils.isFullVersion(menu));
		assertTrue(AppUtils.getUsagePreferences(menu).getBoolean("subscriptionFreeTrialUsed", false));
		assertEquals(View.GONE, menu.findViewById(R.id.menu_go_pro).getVisibility());
		assertFalse(chooser.isWatermarkEnabled());
		assertTrue(chooser.isHdUnlocked());
		assertFalse(speedEditor.shouldShowWatermark());
		assertFalse(UsersContentActivity.isLocked(menu, PAID_VIDEO));
	}

	@Test
	public void theNextStartRestoresThePurchaseTheStoreHolds() {
		ReverseVideoEditor first = menu();
		assertTrue(first.purchase("proversion", false, null));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppUtils.isFullVersion(first));
		// The app's record is lost (its data cleared); the store still holds the purchase.
		AppUtils.getUsagePreferences(first).edit().clear().commit();

		// With the preferences cleared, only the store's record is left, so the new menu must find
		// the purchase there for Pro to show and for the go-Pro button to be hidden.
		ReverseVideoEditor next = menu();
		assertTrue(AppUtils.isFullVersion(next));
		assertTrue(next.ownedPurchases.containsKey("proversion"));
		assertEquals(View.GONE, next.findViewById(R.id.menu_go_pro).getVisibility());
	}
}
