/*
 * Checks which dialog class the app's factory returns for the normal and the promotion
 * subscription types, that a buy in the normal dialog closes it with a not-available toast and
 * leaves the app unpaid, and which product ids the promotion dialog offers.
 */
package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionDialogTest {
	private static final String[] PRODUCTS = {"proversion"};
	private static final String[] SUBSCRIPTIONS = {"pro_sub_week"};

	/**
	 * Depth-first search of the view tree for a Button whose text equals the given text exactly;
	 * returns the first match in child order, or null when none matches.
	 */
	private static Button findButton(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theSubscriptionDialogOffersTheProductsAndABuyEndsUnpaid() {
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class).setup().get();
		// Runs work the menu posted during setup before the application is read from it.
		shadowOf(Looper.getMainLooper()).idle();
		VideoLibraryApp app = (VideoLibraryApp) menu.getApplication();

		StandardSubscriptionDialog dialog = app.createSubscriptionDialog(menu, PRODUCTS, SUBSCRIPTIONS, null, true, "menu",
				VideoLibraryApp.SubscriptionType.NORMAL, null);
		assertEquals(StandardSubscriptionDialog.class, dialog.getClass());
		dialog.show();
		// The button text is expected to be "Buy " followed by the product id; a null from
		// findButton would fail here with a NullPointerException.
		findButton(dialog.getWindow().getDecorView(), "Buy proversion").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("The purchase is not available right now.", ShadowToast.getTextOfLatestToast());
		// Since no purchase went through, the full-version flag stays false.
		assertFalse(AppUtils.isFullVersion(menu));

		// Premium users, with a subscription on sale, get the promotion's dialog: the app's
		// subscriptions first, each product once.
		AppUtils.setFullVersion(menu, true);
		StandardSubscriptionDialog promo = app.createSubscriptionDialog(menu, PRODUCTS, SUBSCRIPTIONS, null, true, "menu",
				VideoLibraryApp.SubscriptionType.PROMO, null);
		assertTrue(promo instanceof PromoSubscriptionDialog);
		// The order is subscriptions then products: pro_sub_week, then proversion.
		assertArrayEquals(new String[] {"pro_sub_week", "proversion"}, promo.getOfferedProductIds());
	}
}
