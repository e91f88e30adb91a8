package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ReverseProDialogTest {
	private static final String UNAVAILABLE = "The purchase is not available right now.";

	/**
	 * StandInStore's settings are static, so a code set by one test would otherwise carry into the
	 * next.
	 */
	@After
	public void resetStore() {
		StandInStore.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The menu with Go Pro clicked; idle runs the billing connection and the paywall's layout. */
	private static ReverseProDialog goPro(ReverseVideoEditor menu) {
		menu.findViewById(R.id.menu_go_pro).performClick();
		idle();
		return (ReverseProDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Idling after setup delivers the billing connection answer and the product query answers
	 * before any test clicks.
	 */
	private static ReverseVideoEditor menu() {
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class).setup().get();
		idle();
		return menu;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void goProOnTheMenuOpensThePaywallWithTheStorePrices() {
		ReverseVideoEditor menu = menu();
		ReverseProDialog paywall = goPro(menu);

		assertTrue(paywall.isShowing());
		// Both the lifetime product and the weekly subscription were queried and listed by the
		// store.
		assertEquals(new HashSet<String>(Arrays.asList("proversion", "pro_sub_week")), menu.productDetailsMap.keySet());
		assertEquals("$1.99 / week", text(paywall, R.id.paywall_weekly_price));
		assertEquals("$4.99 once", text(paywall, R.id.paywall_lifetime_price));
		assertEquals("Subscribe weekly", text(paywall, R.id.menu_pro_buy));
		assertTrue(text(paywall, R.id.menu_pro_tos_text).contains("Lifetime access is a single payment of $4.99."));
	}

	@Test
	public void aPurchaseAttemptEndsUnpaidAndRestoreFindsNothing() {
		ReverseVideoEditor menu = menu();
		ReverseProDialog paywall = goPro(menu);

		// The store's purchase code is left as it is here, so the flow ends without a purchase and
		// the app shows the UNAVAILABLE toast; the second attempt below makes the count two.
		paywall.findViewById(R.id.menu_pro_buy).performClick();
		idle();
		assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
		paywall.findViewById(R.id.paywall_lifetime_card).performClick();
		assertEquals("Buy lifetime access", text(paywall, R.id.menu_pro_buy));
		paywall.findViewById(R.id.menu_pro_buy).performClick();
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
		// Restore queries purchases, and the store lists only purchases completed with an OK code,
		// so the menu owns nothing and stays in the free version.
		paywall.findViewById(R.id.menu_pro_restore).performClick();
		idle();

		assertTrue(paywall.isShowing());
		assertTrue(menu.ownedPurchases.isEmpty());
		assertFalse(AppUtils.isFullVersion(menu));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_go_pro).getVisibility());
	}

	@Test
	public void withTheStoreUnreachableThePaywallHasNoPricesAndAPurchaseGetsTheMessage() {
		// Set before the activity is built so that its first startConnection gets this code.
		StandInStore.connectionResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
		ReverseVideoEditor menu = menu();
		ReverseProDialog paywall = goPro(menu);

		assertFalse(menu.billingAvailable);
		assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, menu.billingResponseCode);
		assertEquals("price unavailable / week", text(paywall, R.id.paywall_weekly_price));
		paywall.findViewById(R.id.paywall_lifetime_card).performClick();
		paywall.findViewById(R.id.menu_pro_buy).performClick();
		assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTrialInTheWeeklyOfferIsCountedInDaysAndOffered() {
		// An ISO 8601 period of one week, which the paywall shows as 7 days.
		StandInStore.subscriptionTrialPeriod = "P1W";
		ReverseProDialog paywall = goPro(menu());

		assertEquals(View.VISIBLE, paywall.findViewById(R.id.paywall_weekly_badge).getVisibility());
		assertEquals("Start 7-day free trial", text(paywall, R.id.menu_pro_buy));
		assertEquals("7 days free, then $1.99 per week.", text(paywall, R.id.paywall_trial_text));
	}
}
