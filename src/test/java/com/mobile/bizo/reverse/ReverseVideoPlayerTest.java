/*
 * Robolectric tests that follow a clip from the menu's reverse entry to the player and the
 * gallery, and a finished video through a YouTube share and back. The first test answers the
 * picker with a clip, presses start on the chooser and waits for the player intent. It then checks
 * that the result's URI has the MediaStore authority and that the gallery lists exactly that video
 * with a non-empty thumbnail. The second test uses startPlayer and answer to open a local file,
 * accept the info dialog, resume the activity as if returning from YouTube and confirm the upload.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.mobile.bizo.videolibrary.GalleryActivity;
import com.mobile.bizo.videolibrary.VideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ReverseVideoPlayerTest {
	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
	}

	/**
	 * Builds the player from an intent filled by VideoPlayer.putVideoExtras, runs it through setup
	 * and waits with a limit of 10 until the controller holds a mediaPlayer, because callers click
	 * controller views that exist only after that.
	 */
	private static ActivityController<ReverseVideoPlayer> startPlayer(Uri video) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReverseVideoPlayer.class);
		VideoPlayer.putVideoExtras(intent, video, false, null, false);
		ActivityController<ReverseVideoPlayer> player = Robolectric.buildActivity(ReverseVideoPlayer.class, intent).setup();
		Hosts.await(() -> player.get().controller.mediaPlayer != null, 10);
		return player;
	}

	/**
	 * Fails unless the latest alert shows the expected string resource, then presses its positive
	 * button so the flow can go on.
	 */
	private static void answer(int expectedMessage) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(expectedMessage), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so the caller's next assertion
		// sees its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aClipReversedFromTheMenuOpensInThePlayerAndIsInTheGallery() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.install(app);
		Hosts.sharedStorage();
		Hosts.mediaStore();
		ReverseVideoEditor menu = Hosts.launcher().get();
		menu.findViewById(R.id.menu_reverse).performClick();
		// The menu's reverse entry starts the picker; that intent is handed back with a file URI
		// as the picked clip.
		Intent pick = shadowOf(menu).getNextStartedActivity();
		shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Hosts.clip(2))));
		Intent chooserIntent = Hosts.awaitStartedActivity(menu, 30);
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, chooserIntent).setup().get();
		chooser.findViewById(R.id.chooser_start).performClick();

		// The chooser start launches the processing, so this wait has a far larger limit (120)
		// than the one for the menu (30).
		Intent playerIntent = Hosts.awaitStartedActivity(chooser, 120);
		assertEquals(ReverseVideoPlayer.class.getName(), playerIntent.getComponent().getClassName());
		Uri result = playerIntent.getParcelableExtra(VideoPlayer.EXTRA_VIDEO_URI);
		assertEquals(MediaStore.AUTHORITY, result.getAuthority());
		ReverseVideoPlayer player = Robolectric.buildActivity(ReverseVideoPlayer.class, playerIntent).setup().get();
		Hosts.await(() -> player.controller.mediaPlayer != null, 10);
		// The processing put it into Movies already: nothing left to save.
		assertEquals(View.GONE, player.findViewById(R.id.player_save).getVisibility());

		// A freshly built gallery must list the one processed video, proving the processing
		// registered it where the gallery reads.
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();
		GridView grid = gallery.findViewById(R.id.gallery_grid);
		assertEquals(1, grid.getAdapter().getCount());
		GalleryActivity.GalleryItem listed = (GalleryActivity.GalleryItem) grid.getAdapter().getItem(0);
		// The thumbnail the player was given and the gallery item's thumbnail must be the same
		// path, so both screens share a single thumbnail file.
		assertEquals(playerIntent.getStringExtra(VideoPlayer.EXTRA_THUMBNAIL_PATH), listed.getThumbFile(app).getPath());
		assertTrue(listed.getThumbFile(app).length() > 0);
		assertTrue(new File(listed.path).length() > 0);
	}

	@Test
	public void aVideoTheUserPublishedOnYoutubeIsNotOfferedThereAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.sharedStorage();
		Hosts.installShareTarget(app, "com.google.android.youtube");
		// The copy is placed in StorageUtils' output directory, so the player opens a file the app
		// already treats as its own output.
		File video = new File(StorageUtils.getOutputDir(app), "reversed.mp4");
		Files.copy(Hosts.clip(1).toPath(), video.toPath());
		ActivityController<ReverseVideoPlayer> controller = startPlayer(Uri.fromFile(video));
		ReverseVideoPlayer player = controller.get();

		player.findViewById(R.id.player_controller_anchor).performClick();
		player.controller.controllerView.findViewById(R.id.youtube).performClick();
		answer(R.string.player_youtube_info_message);
		// After the info dialog is accepted, the next started activity must target the YouTube
		// package registered as a share target above.
		assertEquals("com.google.android.youtube", shadowOf(player).getNextStartedActivity().getPackage());

		// Back from the YouTube app: did the video go up? Yes.
		controller.pause().stop().restart().start().resume();
		Hosts.await(() -> player.controller.mediaPlayer != null, 10);
		answer(R.string.player_youtube_uploaded_question);
		assertEquals(View.GONE, player.youtubeShareButton.getVisibility());

		// A second player opened on the same file hides the YouTube button, so the confirmed
		// upload is remembered beyond the first activity.
		ReverseVideoPlayer again = startPlayer(Uri.fromFile(video)).get();
		assertEquals(View.GONE, again.controller.youtubeButton.getVisibility());
	}
}
