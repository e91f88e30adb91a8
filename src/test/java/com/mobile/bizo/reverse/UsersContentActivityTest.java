/*
 * Robolectric tests of the users' videos screen, seeded before each test with four stored
 * ServerVideo rows, one of them deleted on the server. They check the listing and the three sort
 * choices, the unlock dialog for the locked video with the purchase going through StandInStore,
 * and playback through an external intent with request code 4213 that falls back to the watch
 * page. shownIds reads video ids back through the adapter and click taps a grid cell by id, so
 * assertions name videos rather than positions.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.AppUtils;

/** The users' videos screen: the stored videos, sorted, locked and unlocked, and played. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class UsersContentActivityTest {
	private ReverseApp app;

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Before
	public void storedVideos() {
		app = (ReverseApp) RuntimeEnvironment.getApplication();
		// The app is put online before each test; the offline check in the playback test turns
		// this off on purpose.
		Hosts.online(app);
		app.getExampleVideoDao().saveVideos(Arrays.asList(
				new ServerVideo("plainOld001", "UCchannel", "Plain and old", "", 900, false, "2021-01-01 10:00:00", false, false, false),
				new ServerVideo("featNew0001", "UCchannel", "Featured and new", "", 10, true, "2024-06-01 10:00:00", false, false, false),
				new ServerVideo("featPaid001", "UCchannel", "Featured for pro users", "", 50, true, "2023-03-01 10:00:00", false, false, true),
				new ServerVideo("gone0000001", "UCchannel", "Deleted on the server", "", 5000, true, "2024-07-01 10:00:00", false, true, false)));
	}

	@After
	public void resetStore() {
		StandInStore.reset();
	}

	private UsersContentActivity open() {
		return Robolectric.buildActivity(UsersContentActivity.class, new Intent(app, UsersContentActivity.class)).setup().get();
	}

	/**
	 * Each adapter item is mapped back through getUserItemFromAdapterItem to reach its video id.
	 */
	private static List<String> shownIds(UsersContentActivity screen) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			ids.add(((UsersContentActivity.AdapterItem) screen.adapter.getUserItemFromAdapterItem(screen.adapter.getItem(i))).video.getId());
		}
		return ids;
	}

	/**
	 * Looks up the grid position by id and idles the looper so the dialog or launch the tap causes
	 * is in place on return.
	 */
	private static void click(UsersContentActivity screen, String videoId) {
		GridView grid = screen.findViewById(R.id.gridView);
		int position = shownIds(screen).indexOf(videoId);
		grid.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theStoredVideosAreListedMostPopularFirstAndTheSortChangesTheirOrder() {
		UsersContentActivity screen = open();
		// Featured first, then by count; the deleted video is not listed.
		assertEquals(Arrays.asList("featPaid001", "featNew0001", "plainOld001"), shownIds(screen));

		Spinner sort = screen.findViewById(R.id.sort_spinner);
		// Most recent orders by date: featNew0001 (2024-06-01) before featPaid001 (2023-03-01)
		// before plainOld001 (2021-01-01); the deleted video stays out even though it is the
		// newest.
		sort.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Most recent", sort.getSelectedItem().toString());
		assertEquals(Arrays.asList("featNew0001", "featPaid001", "plainOld001"), shownIds(screen));

		sort.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The third sort's order is not fixed here, so only the set of listed ids is compared.
		assertEquals(new HashSet<String>(Arrays.asList("featNew0001", "featPaid001", "plainOld001")), new HashSet<String>(shownIds(screen)));
	}

	@Test
	public void aLockedVideoAsksToUnlockAndOpensOnceBought() {
		// A browser is installed so a later play intent can be resolved.
		Hosts.installBrowser(app);
		UsersContentActivity screen = open();
		click(screen, "featPaid001");

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.users_content_unlock_message), shadowOf(dialog).getMessage().toString());
		// No rewarded ad is filled, so the dialog offers only the purchase.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// The store takes no payment: the video stays locked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(screen, "featPaid001");
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Once the store answers OK, the purchase sets the full version and the same click opens
		// the player.
		StandInStore.purchaseResponseCode = BillingClient.BillingResponseCode.OK;
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppUtils.isFullVersion(app));
		click(screen, "featPaid001");
		ShadowActivity.IntentForResult player = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(4213, player.requestCode);
		// The player intent's data ends with the video's id.
		assertTrue(player.intent.getDataString().endsWith("v=featPaid001"));
	}

	@Test
	public void aPlayedVideoOpensThePlayerAndFallsBackToTheWatchPage() {
		UsersContentActivity screen = open();
		click(screen, "featNew0001");
		// Nothing can show it: the user is told.
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Without an app able to handle the intent, nothing starts and a toast says why.
		assertEquals(app.getString(R.string.cant_open_youtube), ShadowToast.getTextOfLatestToast());

		Hosts.installBrowser(app);
		click(screen, "featNew0001");
		ShadowActivity.IntentForResult player = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, player.intent.getAction());
		assertEquals(4213, player.requestCode);

		// The player gave up: the watch page opens instead.
		shadowOf(screen).receiveResult(player.intent, Activity.RESULT_CANCELED, null);
		Intent watch = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("http://www.youtube.com/watch?v=featNew0001", watch.getDataString());

		shadowOf(screen).clearNextStartedActivities();
		// Offline, playing a video starts nothing and shows the online error toast.
		Hosts.offline(app);
		click(screen, "plainOld001");
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(app.getString(R.string.error_online), ShadowToast.getTextOfLatestToast());
	}
}
