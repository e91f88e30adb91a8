/*
 * Stores three example videos, opens the examples carousel and checks which of them it lists, then
 * taps the first one twice. Online, the tap starts a player for a result, and a cancelled result
 * leads to the watch page on the web. Offline, the tap starts nothing and shows the no-internet
 * toast instead.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import com.mobile.bizo.ads.NativeExpressAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.VideoEntry;

/** The examples carousel: the stored videos, and a picked one played. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Test
	public void theStoredVideosAreShownAndAPickedOneOpensThePlayerThenTheWatchPage() {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		Hosts.online(app);
		// Only the third video has its eighth argument true, and it is the one the carousel is
		// expected to leave out.
		app.getExampleVideoDao().saveVideos(Arrays.asList(
				new ServerVideo("carousel001", "UCchannel", "Coins that jump back", "", 30, true, "2024-01-01 10:00:00", false, false, false),
				new ServerVideo("carousel002", "UCchannel", "A pen that unwrites", "", 20, false, "2024-02-01 10:00:00", false, false, false),
				new ServerVideo("blocked0001", "UCchannel", "Blocked on the server", "", 20, false, "2024-02-01 10:00:00", true, false, false)));

		ExamplesActivity screen = Robolectric.buildActivity(ExamplesActivity.class, new Intent(app, ExamplesActivity.class)).setup().get();
		Gallery gallery = screen.findViewById(R.id.gallery);
		NativeExpressAdapter<?> adapter = (NativeExpressAdapter<?>) gallery.getAdapter();
		List<String> shown = new ArrayList<String>();
		// Items whose user item comes back null are skipped, so only video entries count toward
		// the shown list.
		for (int i = 0; i < adapter.getCount(); i++) {
			VideoEntry entry = (VideoEntry) adapter.getUserItemFromAdapterItem(adapter.getItem(i));
			if (entry != null) {
				shown.add(entry.getYoutubeId());
			}
		}
		assertEquals(Arrays.asList("carousel001", "carousel002"), shown);

		// Gives the package manager an activity for http and https links before the first tap.
		Hosts.installBrowser(app);
		gallery.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult player = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(0x1075, player.requestCode);
		assertEquals(Intent.ACTION_VIEW, player.intent.getAction());
		// Clearing the recorded player start makes the next read return what the cancelled result
		// starts.
		shadowOf(screen).clearNextStartedActivities();

		// The player gave up: the watch page opens instead.
		shadowOf(screen).receiveResult(player.intent, Activity.RESULT_CANCELED, null);
		// The watch page is built from the tapped entry's id, position 0 being carousel001.
		assertEquals("http://www.youtube.com/watch?v=carousel001", shadowOf(screen).getNextStartedActivity().getDataString());

		Hosts.offline(app);
		gallery.performItemClick(null, 0, 0);
		// Runs what the tap posted to the main looper, so the toast has appeared before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(app.getString(R.string.player_no_internet), ShadowToast.getTextOfLatestToast());
	}
}
