/*
 * Opens the pro dialog from the editor activity, writes promotion prices and end times into the
 * app's preferences, and calls refreshState to check the countdown, the discount badge and the
 * discount on the price button. Each case sets promoState directly before refreshing. The main
 * looper is idled or advanced so that posted countdown updates run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProDialogTest {

	@Test
	public void aPromotionCountsDownToItsEndAndShowsItsDiscount() {
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class).setup().get();
		SharedPreferences prefs = AppUtils.getPreferences(menu);
		menu.showProScreen(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper first lets the dialog shown by showProScreen(true) become the
		// latest dialog.
		ProDialog dialog = (ProDialog) ShadowDialog.getLatestDialog();

		// The new users' promotion: its end time and price.
		prefs.edit().putLong("subscriptionPriceMicros", 4000000L).putLong("NewUserPromoSubscriptionPriceMicros", 1000000L)
				.putLong("NewUserPromoSubscriptionEndTime", System.currentTimeMillis() + 2 * 3600000L + 500L).commit();
		// State 3 reads the new-user keys: 1,000,000 of 4,000,000 micros is a 75 % discount. An
		// end 2 h plus 500 ms away shows as 02:00:00, and the half second covers the time that
		// passes before the refresh.
		dialog.promoState = 3;
		dialog.refreshState(false, false);
		assertEquals(View.VISIBLE, dialog.promoContainer.getVisibility());
		assertEquals(View.VISIBLE, dialog.discountBadge.getVisibility());
		assertEquals("02:00:00", dialog.countdownText.getText().toString());
		assertEquals("75", dialog.priceButton.getText().toString());
		// Advancing the looper by 61 s runs the posted countdown updates: 7200.5 s minus 61 s
		// leaves 7139.5 s, shown as 01:58:59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("01:58:59", dialog.countdownText.getText().toString());

		// The subscription promotion: an end already past still counts one second; no promotional
		// price gives the default discount.
		prefs.edit().putLong("promoSubscriptionEndTime", System.currentTimeMillis() - 1000L).commit();
		dialog.promoState = 2;
		dialog.refreshState(false, false);
		assertEquals("00:00:01", dialog.countdownText.getText().toString());
		assertEquals("50", dialog.priceButton.getText().toString());

		// No countdown for pro users, and none without a promotion.
		AppUtils.setFullVersion(menu, true);
		dialog.refreshState(false, false);
		assertEquals(View.INVISIBLE, dialog.discountBadge.getVisibility());
		dialog.promoState = 0;
		dialog.refreshState(false, false);
		assertEquals(View.INVISIBLE, dialog.promoContainer.getVisibility());
	}
}
