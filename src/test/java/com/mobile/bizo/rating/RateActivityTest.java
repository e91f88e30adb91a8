/*
 * Drives the rating dialog that the menu shows once enough videos have been processed, writing
 * that count to UsagePreferences before each launch. A low rating leads through a contact dialog
 * to a message that the feedback server must receive. A high rating closes the dialog and opens
 * the app's store page. Both an answer and a cancel keep the dialog from showing on a later
 * launch.
 */
package com.mobile.bizo.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.ReverseVideoEditor;
import com.mobile.bizo.standin.FeedbackServer;
import com.mobile.bizo.standin.OwnServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The rating dialog over the menu: when it shows, and what a low and a high rating do. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Before
	public void pastTheFirstLaunch() {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.returningUser(app);
	}

	private static ActivityController<ReverseVideoEditor> launchAfter(int processed) {
		Application app = RuntimeEnvironment.getApplication();
		// commit writes the count before the launcher starts and reads it. The main looper is then
		// idled so that any posted dialog appears.
		app.getSharedPreferences("UsagePreferences", 0).edit().putInt("processedMoviesCount", processed).commit();
		ActivityController<ReverseVideoEditor> controller = Hosts.launcher();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Sets the stars on the showing dialog and presses its positive button, then idles the looper
	 * so that whatever the rating opens is shown.
	 */
	private static RateDialog rateWith(ReverseVideoEditor menu, float stars) {
		RateDialog dialog = menu.ratingView;
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getRatingBar().setRating(stars);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void theDialogShowsAtItsProcessingCountOnlyAndALowRatingSendsFeedback() throws Exception {
		// rate_processing_count is 10 (remote config default): nine videos are not enough.
		ActivityController<ReverseVideoEditor> controller = launchAfter(9);
		assertNull(controller.get().ratingView);
		assertNull(ShadowDialog.getLatestDialog());

		RuntimeEnvironment.getApplication().getSharedPreferences("UsagePreferences", 0).edit().putInt("processedMoviesCount", 10).commit();
		// Pausing and resuming makes the menu read the count again, now 10, which reaches the
		// threshold and shows the dialog.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		ReverseVideoEditor menu = controller.get();
		rateWith(menu, 2);

		// A low rating offers to write to us; the message reaches the feedback server.
		AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
		contact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
		// The contact dialog's positive button opens a second dialog whose view is the message
		// field.
		assertTrue(message != contact && message.isShowing());
		((EditText) shadowOf(message).getView()).setText("The export is too slow on my phone");
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The message reaches the server asynchronously, so the test waits up to 20 seconds for
		// it, then checks the text and app of the last entry received.
		Hosts.await(() -> !OwnServer.feedback().received().isEmpty(), 20);
		List<FeedbackServer.Feedback> received = OwnServer.feedback().received();
		assertEquals("The export is too slow on my phone", received.get(received.size() - 1).text);
		assertEquals(menu.getPackageName(), received.get(received.size() - 1).app);

		// Answered: the next launch asks no more.
		ShadowDialog.reset();
		// A count of 20 is well past the threshold, so the missing dialog shows that the earlier
		// answer is what holds it back.
		assertNull(launchAfter(20).get().ratingView);
	}

	@Test
	public void aHighRatingLeadsToTheStore() {
		ReverseVideoEditor menu = launchAfter(10).get();
		Dialog dialog = rateWith(menu, 5);
		assertFalse(dialog.isShowing());
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals("market://details?id=" + menu.getPackageName(), store.getDataString());
	}

	@Test
	public void aDismissedDialogWaitsForTheGap() {
		ReverseVideoEditor menu = launchAfter(10).get();
		assertNotNull(menu.ratingView);
		menu.ratingView.cancel();
		// rate_gap_hours (a year by default) has not passed: the dialog waits.
		ShadowDialog.reset();
		assertNull(launchAfter(12).get().ratingView);
	}
}
