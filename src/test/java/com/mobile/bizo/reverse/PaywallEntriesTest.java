/*
 * Checks that the frame chooser, started on its own with a clip's path, length and size, loads the
 * store's products itself, so that its watermark opens the paywall with the prices already filled
 * in. The test taps the watermark, reads the dialog's price labels, then picks the lifetime card
 * and presses buy, expecting a toast that refuses the purchase.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.FrameChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.ReverseProDialog;

/** The paywall opened from the screens other than the menu, which connect billing for it. */
@RunWith(RobolectricTestRunner.class)
public class PaywallEntriesTest {

	/**
	 * Reads one label of the dialog; a view that is missing or is not a TextView fails the test
	 * with an exception.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theChoosersWatermarkOpensThePaywallWithTheStorePrices() throws Exception {
		File clip = Hosts.clip(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReverseFrameChooser.class)
				.putExtra(FrameChooser.EXTRA_VIDEO_PATH, clip.getPath()).putExtra(FrameChooser.EXTRA_DURATION_MS, 1000L)
				.putExtra(FrameChooser.EXTRA_VIDEO_WIDTH, 320).putExtra(FrameChooser.EXTRA_VIDEO_HEIGHT, 240);
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		chooser.findViewById(R.id.chooser_watermark_container).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Whatever dialog Robolectric saw last is taken to be the paywall, and the cast fails if
		// the tap opened something else.
		ReverseProDialog paywall = (ReverseProDialog) ShadowDialog.getLatestDialog();
		assertTrue(paywall.isShowing());
		assertTrue(chooser.isBillingReady());
		// The chooser loaded the products when it opened, as the menu does.
		assertEquals("$1.99 / week", text(paywall, R.id.paywall_weekly_price));
		assertEquals("$4.99 once", text(paywall, R.id.paywall_lifetime_price));

		// Nothing here sets StandInStore.purchaseResponseCode to OK as ProPurchaseTest does, and
		// the buy is expected to end in the refusal toast.
		paywall.findViewById(R.id.paywall_lifetime_card).performClick();
		paywall.findViewById(R.id.menu_pro_buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The purchase is not available right now.", ShadowToast.getTextOfLatestToast());
	}
}
