/*
 * Exercises the video player activity on a copy of a test clip placed in the app's output folder
 * before each test, covering saving to the media store, each share target, deleting, the
 * end-of-playback feedback and interstitial reloading. Each test starts the player through the
 * app's own player intent and blocks until the controller has a media player, so playback state
 * exists before the test acts. The share helper opens the controller and, for lower-panel buttons,
 * that panel, then returns the next started intent, or null when nothing was started.
 * Remote-config values are written as defaults over the current keys before the player starts.
 */
package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.MediaStoreHost;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVideoPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	private Application app;
	private File video;
	private MediaStoreHost mediaStore;

	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
	}

	@Before
	public void reversedClip() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Hosts.sharedStorage();
		mediaStore = Hosts.mediaStore();
		video = new File(StorageUtils.getOutputDir(app), "reversed.mp4");
		Files.copy(Hosts.clip(1).toPath(), video.toPath());
	}

	/** Opens the result as the chooser does (VideoLibraryApp.createPlayerIntent) and waits until the video is ready. */
	private VideoPlayer startPlayer(Uri uri) throws InterruptedException {
		Intent intent = ((VideoLibraryApp) app).createPlayerIntent();
		VideoPlayer.putVideoExtras(intent, uri, false, null, false);
		// Confirms the app maps its player intent to the reverse player, the same class built on
		// the next line.
		assertEquals(ReverseVideoPlayer.class.getName(), intent.getComponent().getClassName());
		VideoPlayer player = (VideoPlayer) Robolectric.buildActivity(ReverseVideoPlayer.class, intent).setup().get();
		// Blocks until the controller's mediaPlayer is set, with 10 as the limit passed to
		// Hosts.await.
		Hosts.await(() -> player.controller.mediaPlayer != null, 10);
		return player;
	}

	@Test
	public void saveCopiesTheVideoIntoMoviesWithItsThumbnail() throws Exception {
		VideoPlayer player = startPlayer(Uri.fromFile(video));
		// Expects the save to become row 1 of the external_primary video collection; the 320×240
		// frame is registered for that URI first so a thumbnail can be read from it.
		Uri firstEntry = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external_primary"), 1);
		ShadowMediaMetadataRetriever.addFrame(app, firstEntry, 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));

		player.findViewById(R.id.player_save).performClick();
		// The click does not set savedVideoUri at once, so the test waits for it.
		Hosts.await(() -> player.savedVideoUri != null, 10);

		assertEquals(firstEntry, player.savedVideoUri);
		// Once the video is saved, the save button is hidden.
		assertEquals(View.GONE, player.findViewById(R.id.player_save).getVisibility());
		String name;
		File saved;
		try (Cursor row = app.getContentResolver().query(player.savedVideoUri, null, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals("Movies/" + app.getString(R.string.movies_folder_name) + "/", row.getString(row.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
			// IS_PENDING 0 means the entry was published after its data was written.
			assertEquals(0, row.getInt(row.getColumnIndex(MediaStore.MediaColumns.IS_PENDING)));
			name = row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
			// The DATA column gives the path of the written copy, compared byte for byte with the
			// source below.
			saved = new File(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
		}
		assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
		// The thumbnail name is the saved display name with .mp4 replaced by .jpg, e.g. clip.mp4
		// gives clip.jpg, and its width 320 matches the frame added above.
		File thumb = new File(StorageUtils.getThumbsDir(app), name.replace(".mp4", ".jpg"));
		assertEquals(320, BitmapFactory.decodeFile(thumb.getPath()).getWidth());
	}

	/** Taps the video to show the controller, then the button (in the lower panel: opens it first). */
	private Intent share(VideoPlayer player, int buttonId, boolean lowerPanel) {
		// Tapping the anchor shows the controller, whose buttons live in controllerView.
		player.findViewById(R.id.player_controller_anchor).performClick();
		View controls = player.controller.controllerView;
		// The more button is pressed only while the lower panel is hidden.
		if (lowerPanel && controls.findViewById(R.id.container_lower).getVisibility() != View.VISIBLE) {
			controls.findViewById(R.id.more).performClick();
		}
		controls.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null here means the button started no activity, for example when it showed a dialog or a
		// toast instead.
		return shadowOf(player).getNextStartedActivity();
	}

	private static void assertSend(Intent intent, String packageName, Uri stream) {
		assertNotNull("no intent for " + packageName, intent);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(packageName, intent.getPackage());
		assertEquals("video/*", intent.getType());
		assertEquals(stream, intent.getParcelableExtra(Intent.EXTRA_STREAM));
		// The receiving app needs this read grant to open the content URI.
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void eachShareTargetGetsTheVideoInItsOwnIntent() throws Exception {
		for (String target : new String[] {"com.google.android.youtube", "com.zhiliaoapp.musically", "com.facebook.katana",
				"com.instagram.android", "com.android.mail", "com.google.android.talk"}) {
			// Registers each package so the player finds the share target installed.
			Hosts.installShareTarget(app, target);
		}
		VideoPlayer player = startPlayer(Uri.fromFile(video));
		// Shares go out through the app's file-provider URI under movies/Reverse, not the file URI
		// the player was opened with.
		Uri stream = Uri.parse("content://com.mobile.bizo.reverse.fileprovider/movies/Reverse/reversed.mp4");

		// YouTube: the first time, a note on what happens; OK hands the video on.
		assertNull(share(player, R.id.youtube, false));
		// OK on the first-time note is what starts the send.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSend(shadowOf(player).getNextStartedActivity(), "com.google.android.youtube", stream);
		// TikTok's second package, Gmail's fallback (the mail app) and the MMS fallback (Talk).
		assertSend(share(player, R.id.tiktok, false), "com.zhiliaoapp.musically", stream);
		assertSend(share(player, R.id.facebook, false), "com.facebook.katana", stream);
		assertSend(share(player, R.id.instagram, false), "com.instagram.android", stream);
		// Mail and MMS sit in the lower panel, hence lowerPanel true.
		assertSend(share(player, R.id.player_share_mail, true), "com.android.mail", stream);
		assertSend(share(player, R.id.player_share_mms, true), "com.google.android.talk", stream);

		// The general share wraps a video send in a chooser, checked through EXTRA_INTENT below.
		Intent chooser = share(player, R.id.share, true);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent other = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, other.getAction());
		assertEquals("video/*", other.getType());
		assertEquals(stream, other.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aShareTargetThatIsNotInstalledIsReportedByName() throws Exception {
		VideoPlayer player = startPlayer(Uri.fromFile(video));

		// No target is installed in this test, so no activity starts; one toast names the app, the
		// other is the plain failure message.
		assertNull(share(player, R.id.facebook, false));
		assertEquals(app.getString(R.string.player_share_failed_app, app.getString(R.string.player_app_facebook)), ShadowToast.getTextOfLatestToast());
		assertNull(share(player, R.id.tiktok, false));
		assertEquals(app.getString(R.string.player_share_failed), ShadowToast.getTextOfLatestToast());
	}

	/** The controller's delete (in its lower panel): asks, then deletes. */
	private void delete(VideoPlayer player) {
		// share is used only to open the lower panel and press delete; the intent it returns is
		// ignored.
		share(player, R.id.delete, true);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// The newest dialog must be the delete question, checked by its message, before OK is
		// pressed.
		assertEquals(app.getString(R.string.player_delete_message), shadowOf(question).getMessage().toString());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteAsksThenRemovesTheVideoAndClosesThePlayer() throws Exception {
		VideoPlayer player = startPlayer(Uri.fromFile(video));

		delete(player);

		assertFalse(video.exists());
		assertTrue(player.isFinishing());
		// The caller gets RESULT_OK with the deleted video's URI and the deleted flag set.
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		Intent result = shadowOf(player).getResultIntent();
		assertEquals(Uri.fromFile(video), result.getData());
		assertTrue(result.getBooleanExtra(VideoPlayer.EXTRA_VIDEO_DELETED, false));
	}

	@Test
	public void aVideoTheAppMayNotDeleteIsKeptWithTheCodesMessage() throws Exception {
		// The entry is registered as another app's, which the player may not delete.
		Uri others = mediaStore.addOthersVideo(video, "Reverse", "theirs.mp4");
		VideoPlayer player = startPlayer(others);

		delete(player);

		assertEquals(app.getString(R.string.player_delete_no_access), ShadowToast.getTextOfLatestToast());
		// The player finishes even though the delete failed, and the row is still present.
		assertTrue(player.isFinishing());
		try (Cursor row = app.getContentResolver().query(others, null, null, null, null)) {
			assertTrue(row.moveToFirst());
		}
	}

	/** Sets remote-config values over the app's defaults, as a fetched config would. */
	private static void config(Map<String, Object> values) {
		// Copies every current key's value as a string, overlays the given values, and sets the
		// merged map as defaults, so keys missing from values keep their current value.
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		Map<String, Object> all = new HashMap<String, Object>();
		for (String key : config.getKeysByPrefix("")) {
			all.put(key, config.getString(key));
		}
		all.putAll(values);
		config.setDefaultsAsync(all);
	}

	@Test
	public void withNoAdFillTheEndFeedbackAndExitDoNotWaitForAnAd() throws Exception {
		// Enables the feedback prompt and an ad on exit with an ad loading timeout of 2.0; ad
		// providers are still created although no ad fills.
		config(Map.of(VideoLibraryApp.PLAYER_FEEDBACK_ENABLED, true, "player_ad_loading_timeout", 2.0,
				VideoLibraryApp.PLAYER_AD_ON_EXIT, true));
		VideoPlayer player = startPlayer(Uri.fromFile(video));
		assertFalse(player.adProviders.isEmpty());

		// At playback end the controller shows at once and no wait dialog for an interstitial was
		// created.
		Hosts.await(() -> player.playbackCompleted, 10);
		assertNull("a wait for an interstitial", player.waitDialog);
		assertTrue(player.controller.showing);

		View feedback = player.findViewById(R.id.player_feedback);
		assertEquals(View.VISIBLE, feedback.getVisibility());
		player.findViewById(R.id.player_feedback_yes).performClick();
		// Yes hides the feedback view and opens a dialog whose OK starts the store page with a
		// referrer naming the feedback.
		assertEquals(View.GONE, feedback.getVisibility());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.mobile.bizo.reverse&referrer=player_feedback", shadowOf(player).getNextStartedActivity().getDataString());

		// Back finishes the player right away because no interstitial is loaded.
		player.onBackPressed();
		assertTrue(player.isFinishing());
	}

	@Test
	public void anInterstitialHeldPastItsLifetimeIsLoadedAgain() throws Exception {
		// Setting fill lets interstitials load in this test; the finally block resets it even when
		// an assert fails.
		com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork.fill = true;
		try {
			VideoPlayer player = startPlayer(Uri.fromFile(video));
			// Provider 0 is cast to AdLoader to read its adHolder and loadedAt.
			unnamed.AdLoader ad = (unnamed.AdLoader) player.adProviders.get(0);
			Hosts.await(() -> player.isInterstitialLoaded() && !player.isInterstitialLoading(), 10);
			Object stale = ad.adHolder;
			// Moves every provider's load time back by 3000001 ms, enough that
			// isInterstitialLoaded turns false, as the next assert checks.
			for (unnamed.AdController each : player.adProviders) {
				((unnamed.AdLoader) each).loadedAt -= 3000001L;
			}
			assertFalse(player.isInterstitialLoaded());
			// As at the end of playback.
			for (unnamed.AdController each : player.adProviders) {
				each.loadAd();
			}
			// Runs the posted load callbacks so the new ads are registered before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(player.isInterstitialLoaded());
			// A reference comparison: a different holder object shows a fresh load, not the stale
			// ad kept.
			assertTrue(stale != ad.adHolder);
		} finally {
			com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork.reset();
		}
	}
}
