package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.mobile.bizo.standin.AppServer;
import com.mobile.bizo.standin.OwnServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * The users' videos download: the boot and Wi-Fi receivers schedule it (WorkManager), the worker
 * fetches the list from the app's server, stores it, sends likes and reports, notifies a new
 * example, and schedules its next run.
 */
@RunWith(RobolectricTestRunner.class)
public class UsersContentDownloadingServiceTest {
	/**
	 * One hour in milliseconds, the unit of WorkSpec.initialDelay: 24 * HOUR is 86,400,000 and 8 *
	 * HOUR is 28,800,000.
	 */
	private static final long HOUR = 60L * 60 * 1000;

	private ReverseApp app;

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Before
	public void device() {
		app = (ReverseApp) RuntimeEnvironment.getApplication();
		Hosts.online(app);
		Hosts.startProviders(app);
		// These three calls run in this order before each test; the download tests rely on the
		// device being online and the providers being started.
		Hosts.inBackground(app);
	}

	@After
	public void serverAnswers() {
		// A status of 0 turns failing off, so a 403 or 500 set by one test never leaks into the
		// next.
		OwnServer.app().failVideoRequests(0);
	}

	private List<WorkInfo> downloads() throws Exception {
		// get() blocks until WorkManager answers. An empty list means nothing was ever enqueued
		// under this unique name.
		return WorkManager.getInstance(app).getWorkInfosForUniqueWork("UsersContentHelper").get();
	}

	/** The delay of a scheduled run, read from WorkManager's database (off the main thread, as it asks). */
	private long initialDelay(final WorkInfo work) throws Exception {
		// initialDelay is in milliseconds and is compared against multiples of HOUR.
		return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
				.getWorkSpec(work.getId().toString()).initialDelay).get();
	}

	private static Set<String> listedIds() {
		Set<String> ids = new HashSet<String>();
		for (AppServer.Video video : OwnServer.app().videos()) {
			// Deleted and blocked videos are left out: these are the IDs the download is expected
			// to store.
			if (!video.deleted && !video.blocked) {
				ids.add(video.id);
			}
		}
		return ids;
	}

	private Set<String> storedIds() {
		Set<String> ids = new HashSet<String>();
		// Only the IDs are kept, so this set can be compared directly with listedIds().
		for (ServerVideo video : app.getExampleVideoDao().getVideos(false, false)) {
			ids.add(video.getId());
		}
		return ids;
	}

	private List<Notification> notifications() {
		// Every notification posted so far through the shadow NotificationManager, in posting
		// order.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void aBootSchedulesTheDownloadThatStoresTheVideosNotifiesAndTheMenuOpens() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot receiver runs on the main looper, so the looper is drained before the queue is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WorkInfo.State.ENQUEUED, Hosts.pendingWork(app, "UsersContentHelper").getState());

		// The WorkInfo returned is the run the worker scheduled for itself, which initialDelay
		// then inspects.
		WorkInfo next = Hosts.runPendingWork(app, "UsersContentHelper");
		assertEquals(listedIds(), storedIds());
		// A successful run reschedules itself a full day later.
		assertEquals(24 * HOUR, initialDelay(next));

		// The "new example" notification opens the launcher with a featured free video to play.
		assertEquals(1, notifications().size());
		// The saved intent is the one wrapped in the notification's PendingIntent, so it can be
		// used to start the activity directly.
		Intent opened = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(ReverseVideoEditor.class.getName(), opened.getComponent().getClassName());
		String exampleId = opened.getStringExtra("autoloadExampleVideoId");
		AppServer.Video example = OwnServer.app().video(exampleId);
		assertTrue(example.featured && !example.paid);

		// A browser is installed before the menu starts, because the menu opens the example with
		// an ACTION_VIEW intent, checked further down.
		Hosts.installBrowser(app);
		ReverseVideoEditor menu = Robolectric.buildActivity(ReverseVideoEditor.class, opened).setup().get();
		LinearLayout row = menu.findViewById(R.id.menu_examples_row);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			titles.add(((Button) row.getChildAt(i)).getText().toString());
		}
		assertTrue(titles.contains("Smoke & mirrors: a match that un-burns"));
		// The row holds at most ten examples: with 14 listed videos it shows 10, and with 6 it
		// shows 6.
		assertEquals(Math.min(10, listedIds().size()), titles.size());
		// The autoload extra makes the menu start the example right away, as a view intent whose
		// data ends in "v=" plus the example's ID.
		Intent played = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, played.getAction());
		assertTrue(played.getDataString().endsWith("v=" + exampleId));

		// The locked example of the row opens the users' videos screen, which lists them all.
		row.getChildAt(titles.indexOf("Backwards juggling (for pro users)")).performClick();
		Intent usersVideos = shadowOf(menu).getNextStartedActivity();
		assertEquals(UsersContentActivity.class.getName(), usersVideos.getComponent().getClassName());
		UsersContentActivity screen = Robolectric.buildActivity(UsersContentActivity.class, usersVideos).setup().get();
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			// Each adapter item is mapped back to its user item to read the video ID, so the set
			// covers the screen's video rows.
			shown.add(((UsersContentActivity.AdapterItem) screen.adapter.getUserItemFromAdapterItem(screen.adapter.getItem(i))).video.getId());
		}
		assertEquals(listedIds(), shown);
	}

	@Test
	public void onlyAVideoNotStoredBeforeIsNotified() throws Exception {
		// Every server video is stored first, with an old date, so the download finds only the
		// fresh video new.
		List<ServerVideo> earlier = new ArrayList<ServerVideo>();
		for (AppServer.Video video : OwnServer.app().videos()) {
			earlier.add(new ServerVideo(video.id, video.channelId, video.title, video.thumbnailUrl, video.likes, video.featured,
					"2020-01-01 00:00:00", false, video.deleted, video.paid));
		}
		app.getExampleVideoDao().saveVideos(earlier);
		// The nanoTime suffix keeps the added ID distinct from any video already on the shared
		// server.
		String fresh = "new" + System.nanoTime();
		OwnServer.app().addVideo(fresh, "Ink that flows back into the pen", true, false);

		// The work is enqueued explicitly here; runPendingWork then executes it.
		new UsersContentHelper().requestDownload(app);
		Hosts.runPendingWork(app, "UsersContentHelper");

		// The notification's autoload extra names the fresh video and not one of the earlier ones.
		assertTrue(storedIds().contains(fresh));
		Intent opened = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(fresh, opened.getStringExtra("autoloadExampleVideoId"));
	}

	@Test
	public void aRefusingOrFailingServerStoresNothingAndRetriesInEightHours() throws Exception {
		// One loop covers both a refusing status (403) and a failing status (500). Each pass
		// enqueues and runs the work again.
		for (int status : new int[] {403, 500}) {
			OwnServer.app().failVideoRequests(status);
			new UsersContentHelper().requestDownload(app);
			WorkInfo next = Hosts.runPendingWork(app, "UsersContentHelper");

			assertTrue(storedIds().isEmpty());
			// The last update date stays at the DAO's starting value, which shows that no download
			// was saved.
			assertEquals("2000-01-01 00:00:00", app.getExampleVideoDao().getLastUpdateDate());
			assertTrue(notifications().isEmpty());
			// After a failure the retry comes sooner than the daily run: 8 hours, or 28,800,000
			// ms.
			assertEquals(8 * HOUR, initialDelay(next));
		}
	}

	@Test
	public void theWifiReceiverSchedulesOnlyWhenConnected() throws Exception {
		// The arguments are the detailed state, the Wi-Fi type, subtype 0, available true and the
		// coarse state.
		Intent disconnected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(disconnected);
		shadowOf(Looper.getMainLooper()).idle();
		// A disconnected state enqueues nothing, so the unique work has no entries at all.
		assertTrue(downloads().isEmpty());

		Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		app.sendBroadcast(connected);
		shadowOf(Looper.getMainLooper()).idle();
		// The same broadcast with a connected state enqueues the download.
		assertEquals(WorkInfo.State.ENQUEUED, Hosts.pendingWork(app, "UsersContentHelper").getState());
		assertFalse(downloads().isEmpty());
	}
}
