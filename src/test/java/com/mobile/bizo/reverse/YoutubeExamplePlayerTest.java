/*
 * Opens the example player for a video stored in the DAO and clicks its like and report buttons.
 * It checks the disabled button texts and the stored like count, then runs the download job twice.
 * On the first run the server fails, so the like stays queued. On the second run the server
 * answers, and the job sends the queued marks and empties both queues.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.mobile.bizo.standin.AppServer;
import com.mobile.bizo.standin.OwnServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The example player: its like and report marks, which the download job then sends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class YoutubeExamplePlayerTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@After
	public void serverAnswers() {
		// Clears the 500 status in case the test stops before it resets the server itself.
		OwnServer.app().failVideoRequests(0);
	}

	@Test
	public void aLikedAndReportedVideoIsSentToTheServerOnceItAnswers() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		// The nanoTime suffix keeps the ID apart from other videos on the shared server.
		String id = "likeMe" + System.nanoTime();
		OwnServer.app().addVideo(id, "A glass that refills itself", false, false);
		AppServer.Video served = OwnServer.app().video(id);
		// The stored copy carries the server's like count, so the +1 after the like can be
		// compared against the server's value.
		app.getExampleVideoDao().saveVideos(Collections.singletonList(new ServerVideo(id, served.channelId, served.title,
				served.thumbnailUrl, served.likes, false, "2024-01-01 00:00:00", false, false, false)));

		YoutubeExamplePlayer player = Robolectric.buildActivity(YoutubeExamplePlayer.class,
				new Intent(app, YoutubeExamplePlayer.class).putExtra(YoutubeExamplePlayer.videoIdExtra, id)).setup().get();
		// Draining the looper lets the player try to start and show its toast.
		shadowOf(Looper.getMainLooper()).idle();
		// There is no YouTube service: the player says so.
		assertEquals(app.getString(R.string.error_initialize_youtube_player), ShadowToast.getTextOfLatestToast());

		Button like = player.findViewById(R.id.like_button);
		like.performClick();
		assertEquals(app.getString(R.string.button_text_like_disabled), like.getText().toString());
		// A second like is refused with a toast, and the count below rises by one only.
		like.performClick();
		assertEquals(app.getString(R.string.already_liked), ShadowToast.getTextOfLatestToast());
		// get(0) works because this test saves exactly one video.
		assertEquals(served.likes + 1, app.getExampleVideoDao().getVideos(false, false).get(0).getViewCount());

		Button report = player.findViewById(R.id.report_button);
		report.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The report goes through once the confirm dialog's positive button is clicked, and the
		// looper is drained before the button text is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.button_text_report_disabled), report.getText().toString());

		// The server fails: the marks wait for the next run.
		Hosts.online(app);
		Hosts.startProviders(app);
		OwnServer.app().failVideoRequests(500);
		new UsersContentHelper().requestDownload(app);
		Hosts.runPendingWork(app, "UsersContentHelper");
		assertFalse(OwnServer.app().likes().contains(id));
		// After the failed run the like is still queued: one video to like.
		assertEquals(1, app.getExampleVideoDao().getVideosToLike().size());

		OwnServer.app().failVideoRequests(0);
		new UsersContentHelper().requestDownload(app);
		Hosts.runPendingWork(app, "UsersContentHelper");
		// Once the server answers, it records the ID among both its likes and its views, and both
		// queues on the device are empty.
		assertTrue(OwnServer.app().likes().contains(id));
		assertTrue(OwnServer.app().views().contains(id));
		assertTrue(app.getExampleVideoDao().getVideosToLike().isEmpty());
		assertTrue(app.getExampleVideoDao().getVideosToReport().isEmpty());
	}
}
