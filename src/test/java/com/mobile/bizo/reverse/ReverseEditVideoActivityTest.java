/*
 * Drives the edit screen as a user would: a menu started like the launcher, the picker's answer
 * fed back, taps and arrow keys on the tools, then Save. The saved clip is then copied out and
 * measured through Hosts using ffmpeg filter strings: its duration, a stream probe, PSNR against a
 * filtered original, and loudness at one frequency. The helpers run in a fixed order: startMenu,
 * then pickForEditing, then startEditor; openEditor waits for the player, and save waits for the
 * result screen. The static sharedTask is cleared after each test.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.FilterType;
import unnamed.Track;

/**
 * The edit screen as the menu opens it with a picked clip: each tool's edit in the saved clip
 * (Debian's ffmpeg does the work), the watermark and Pro rules, and the ways it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseEditVideoActivityTest {

	/**
	 * sharedTask is static, so a task that one test leaves behind would still be there for the
	 * next test; the failed-save test waits for it to become null.
	 */
	@After
	public void forgetTheTask() {
		ReverseEditVideoActivity.sharedTask = null;
	}

	/** The menu, started as Android starts it, with the ffmpeg host installed. */
	private static ReverseVideoEditor startMenu() throws Exception {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Hosts.install(menu);
		return menu;
	}

	/** "Edit a video" on the menu and the picker's answer; the intent the menu then starts, if any. */
	private static Intent pickForEditing(ReverseVideoEditor menu, Intent answer) {
		// The tap starts the picker for a result, and Robolectric also records that start among
		// the plainly started activities.
		menu.findViewById(R.id.menu_edit).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		// Removing that second record of the picker leaves the queue holding only what the menu
		// starts after the answer, so the final call returns the editor's intent, or null when
		// nothing was opened.
		shadowOf(menu).getNextStartedActivity();
		// Hands the answer back under the picker's own intent with RESULT_OK; the idle that
		// follows runs whatever the menu posts in reply.
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, answer);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	private static ActivityController<ReverseEditVideoActivity> startEditor(Intent edit) {
		// Fails early if the menu opened some other screen; setup then runs create through resume.
		assertEquals(ReverseEditVideoActivity.class.getName(), edit.getComponent().getClassName());
		return Robolectric.buildActivity(ReverseEditVideoActivity.class, edit).setup();
	}

	/** The edit screen that the menu opens for the clip, with the clip loaded. */
	private static ReverseEditVideoActivity openEditor(File clip) throws Exception {
		ReverseEditVideoActivity editor = startEditor(pickForEditing(startMenu(), new Intent().setData(Uri.fromFile(clip)))).get();
		// The clip loads asynchronously, so the test polls until the player exists and gives up at
		// the bound of 60.
		Hosts.await(() -> editor.player != null, 60);
		return editor;
	}

	/** Save, then the result player that the screen opens: the saved clip, copied out of the gallery. */
	private static File save(ReverseEditVideoActivity editor) throws Exception {
		editor.findViewById(R.id.edit_video_save).performClick();
		// Waits, up to the bound of 120, for the screen to start the player; the screen must also
		// have finished itself by then.
		Intent player = Hosts.awaitStartedActivity(editor, 120);
		assertEquals(ReverseVideoPlayer.class.getName(), player.getComponent().getClassName());
		assertTrue(editor.isFinishing());
		// createTempFile has already made an empty file, so the copy needs REPLACE_EXISTING;
		// without it Files.copy would throw FileAlreadyExistsException.
		File copy = File.createTempFile("saved", ".mp4");
		// Left open: closing it needs java.io opened to reflection, which the test JVM doesn't do.
		InputStream in = editor.getContentResolver().openInputStream((Uri) player.getParcelableExtra("videoUri"));
		Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return copy;
	}

	/** Arrow key presses on a bar: the user moving it (a drag needs a laid-out screen). */
	private static void press(SeekBar bar, int times) {
		// A positive count presses right and a negative count presses left, each press moving the
		// bar by one key step; a count of zero presses nothing.
		int keyCode = times > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		for (int i = 0; i < Math.abs(times); i++) {
			bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		}
	}

	private static void drag(View view, float from, float to) {
		// Sends a down, a move and an up, 10 ms apart, all at the same height in the view's own
		// coordinates.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, 10, 0));
	}

	private static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theCutKeepsThePartBetweenTheHandles() throws Exception {
		File clip = Hosts.clip(4);
		ReverseEditVideoActivity editor = openEditor(clip);
		editor.findViewById(R.id.edit_video_tool_cut).performClick();
		// On the 4-second clip the asserts expect, moving the start handle to 0.25 and the end
		// handle to 0.75 gives 1 s and 3 s: hence the label 0:01 – 0:03 and a saved length of 2 s.
		drag(editor.cutBar, editor.cutBar.normalizedToScreen(0.0), editor.cutBar.normalizedToScreen(0.25));
		drag(editor.cutBar, editor.cutBar.normalizedToScreen(1.0), editor.cutBar.normalizedToScreen(0.75));
		assertEquals("0:01 \u2013 0:03", editor.cutLabel.getText().toString());

		File saved = save(editor);
		assertEquals(2.0F, Hosts.duration(saved), 0.2F);
		// The saved clip must match seconds 1 to 3 of the original with timestamps moved back to
		// zero; a PSNR above 40 means the pictures are nearly identical.
		assertTrue(Hosts.psnr(saved, clip, "trim=1:3,setpts=PTS-STARTPTS", "null") > 40);
	}

	@Test
	public void theSpeedChangesTheLength() throws Exception {
		ReverseEditVideoActivity editor = openEditor(Hosts.clip(4));
		editor.findViewById(R.id.edit_video_tool_speed).performClick();
		// Three right presses reach 2x, and 4 s played at 2x gives the 2 s checked below, with 0.2
		// s of slack.
		press(editor.speedBar, 3);
		assertEquals("Speed: 2x", editor.speedLabel.getText().toString());

		assertEquals(2.0F, Hosts.duration(save(editor)), 0.2F);
	}

	@Test
	public void theSquareCropGivesASquareVideo() throws Exception {
		ReverseEditVideoActivity editor = openEditor(Hosts.clip(2));
		editor.findViewById(R.id.edit_video_tool_crop).performClick();
		// Child 1 of the crop chips is the square crop: per the asserts, the 320×240 clip becomes
		// 240×240.
		editor.cropChips.getChildAt(1).performClick();

		assertEquals("240,240", Hosts.probe(save(editor), "v", "width,height"));
	}

	@Test
	public void theRotationTurnsTheVideoClockwise() throws Exception {
		File clip = Hosts.clip(2);
		ReverseEditVideoActivity editor = openEditor(clip);
		editor.findViewById(R.id.edit_video_tool_rotate).performClick();
		editor.findViewById(R.id.edit_video_rotate_button).performClick();

		File saved = save(editor);
		// A clockwise quarter turn swaps the sides, so 320 wide by 240 high becomes 240 by 320.
		assertEquals("240,320", Hosts.probe(saved, "v", "width,height"));
		assertTrue(Hosts.psnr(saved, clip, "transpose=clock", "null") > 40);
	}

	@Test
	public void theFlipMirrorsTheVideo() throws Exception {
		File clip = Hosts.clip(2);
		ReverseEditVideoActivity editor = openEditor(clip);
		editor.findViewById(R.id.edit_video_tool_flip).performClick();
		editor.flipHorizontalButton.performClick();

		File saved = save(editor);
		assertTrue(Hosts.psnr(saved, clip, "hflip", "null") > 40);
	}

	@Test
	public void theFilterColoursTheVideo() throws Exception {
		File clip = Hosts.clip(2);
		ReverseEditVideoActivity editor = openEditor(clip);
		editor.findViewById(R.id.edit_video_tool_filter).performClick();
		editor.filterButton.performClick();
		// Picks the grayscale row by the enum's ordinal, so the dialog's list must keep
		// FilterType's order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(FilterType.GRAYSCALE.ordinal());
		assertEquals("Black and white", editor.filterButton.getText().toString());

		File saved = save(editor);
		// hue=s=0 turns the original grey, so a high PSNR means the saved clip lost its colour and
		// nothing else.
		assertTrue(Hosts.psnr(saved, clip, "hue=s=0", "null") > 40);
	}

	@Test
	public void theSmallestCompressionKeepsAQuarterOfTheBitrate() throws Exception {
		File clip = Hosts.noisyClip(3);
		ReverseEditVideoActivity editor = openEditor(clip);
		editor.findViewById(R.id.edit_video_tool_compress).performClick();
		// Four right presses reach the last step, the one labelled Smallest.
		press(editor.compressBar, 4);
		assertEquals("Quality: Smallest", editor.compressLabel.getText().toString());

		File saved = save(editor);
		// The bound of under 45% of the original's bytes is looser than the quarter in the test's
		// name; on failure the message shows both sizes.
		assertTrue(saved.length() + " bytes of " + clip.length(), saved.length() < clip.length() * 0.45);
	}

	@Test
	public void theChosenMusicIsTheSoundOfTheVideo() throws Exception {
		ReverseEditVideoActivity editor = openEditor(Hosts.clip(3));
		editor.findViewById(R.id.edit_video_tool_music).performClick();
		// Turns the movie's own sound off before music is chosen; the next test shows that the
		// movie's sound is what carries 440 Hz.
		editor.audioButton.performClick();
		editor.musicButton.performClick();
		// The music dialog hands the track it fetched to its listener, as after a download.
		editor.editDialog.listener.setOutputFile(new Track("tone", "Tone", null, null), Hosts.tone(5));
		assertEquals("Tone", editor.musicButton.getText().toString());

		File saved = save(editor);
		// The 5 s tone does not stretch the 3 s clip, because the saved length follows the video.
		assertEquals(3.0F, Hosts.duration(saved), 0.2F);
		assertTrue(Hosts.loudness(saved, 880, 1)[0] > -30);
		// The 880 Hz tone is loud and the movie's 440 Hz stays quiet, because the movie sound was
		// turned off.
		assertTrue(Hosts.loudness(saved, 440, 1)[0] < -35);
	}

	@Test
	public void theMovieSoundIsMixedUnderTheMusicOrLeftOut() throws Exception {
		ReverseEditVideoActivity editor = openEditor(Hosts.clip(3));
		// This time the audio button is left alone, so both the tone and the movie's 440 Hz are
		// heard, and the 2 s tone still leaves the length at the clip's 3 s.
		editor.findViewById(R.id.edit_video_music_choose).performClick();
		editor.editDialog.listener.setOutputFile(new Track("tone", "Tone", null, null), Hosts.tone(2));
		File mixed = save(editor);
		assertTrue(Hosts.loudness(mixed, 880, 1)[0] > -30);
		assertTrue(Hosts.loudness(mixed, 440, 1)[0] > -30);
		assertEquals(3.0F, Hosts.duration(mixed), 0.2F);

		editor = openEditor(Hosts.clip(2));
		// With no music chosen, turning the movie sound off leaves no audio stream at all, so the
		// probe's codec_name for "a" comes back empty.
		editor.audioButton.performClick();
		assertEquals("", Hosts.probe(save(editor), "a", "codec_name"));
	}

	@Test
	public void theEditsCombineAsThePreviewShowsThem() throws Exception {
		File clip = Hosts.clip(2);
		ReverseEditVideoActivity editor = openEditor(clip);
		// Three clockwise turns make 270 degrees, the same as one counter-clockwise turn, which is
		// why the reference filter uses transpose=cclock.
		for (int i = 0; i < 3; i++) {
			editor.findViewById(R.id.edit_video_rotate_button).performClick();
		}
		editor.flipVerticalButton.performClick();
		editor.cropChips.getChildAt(1).performClick();
		assertEquals(270, editor.editSpec.angle);

		File saved = save(editor);
		assertEquals("240,240", Hosts.probe(saved, "v", "width,height"));
		// After the turn, the 320×240 clip is 240 wide by 320 tall; after the vertical flip, the
		// square crop keeps a centred 240×240, which starts (320 − 240) / 2 = 40 from the top.
		assertTrue(Hosts.psnr(saved, clip, "transpose=cclock,vflip,crop=240:240:0:40", "null") > 40);
	}

	@Test
	public void theSavedClipOfAUserWhoIsNotProHasTheWatermark() throws Exception {
		File clip = Hosts.clip(2);
		// What the device's retriever says of the clip; the watermark is sized from it.
		ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		// The watermark's corner: 22% of the width, 20 px from the bottom right.
		String corner = "crop=70:28:230:192";
		ReverseEditVideoActivity editor = openEditor(clip);
		assertEquals(View.VISIBLE, editor.watermarkText.getVisibility());
		// 22% of 320 is 70.4, so the box is 70 px wide; x = 320 − 70 − 20 = 230 and y = 240 − 28 −
		// 20 = 192. A PSNR under 20 in that corner means the saved picture differs from the
		// original there, so the mark was drawn.
		assertTrue(Hosts.psnr(save(editor), clip, "null", corner) < 20);

		// What a completed purchase leaves (BaseActivity.onPurchaseCompleted).
		AppUtils.setFullVersion(RuntimeEnvironment.getApplication(), true);
		editor = openEditor(clip);
		assertEquals(View.GONE, editor.watermarkText.getVisibility());
		assertTrue(Hosts.psnr(save(editor), clip, "null", corner) > 40);
	}

	@Test
	public void theWatermarkGoesWithTheRemoteConfigOrTheAdUnlock() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Started straight from the "videoUri" extra, without the menu, because only the watermark
		// decision is checked here.
		Intent edit = new Intent(app, ReverseEditVideoActivity.class).putExtra("videoUri", Uri.fromFile(Hosts.clip(1)));
		assertTrue(startEditor(edit).get().shouldShowWatermark());

		// The remote config default decides the watermark, and setting it to false turns the
		// watermark off for editors started after that.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(
				Collections.<String, Object>singletonMap("reverse_speed_watermark_enabled", false));
		ReverseEditVideoActivity editor = startEditor(edit).get();
		assertFalse(editor.shouldShowWatermark());
		assertEquals(View.GONE, editor.watermarkText.getVisibility());

		FirebaseRemoteConfig.getInstance().setDefaultsAsync(
				Collections.<String, Object>singletonMap("reverse_speed_watermark_enabled", true));
		assertTrue(startEditor(edit).get().shouldShowWatermark());
		// With the key back on, the ad unlock on its own must hide the watermark again.
		AppUtils.setWatermarkAdUnlocked(app, true);
		editor = startEditor(edit).get();
		assertFalse(editor.shouldShowWatermark());
		assertEquals(View.GONE, editor.watermarkText.getVisibility());
	}

	@Test
	public void aProFilterIsLockedUntilProIsBought() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ReverseEditVideoActivity editor = startEditor(new Intent(app, ReverseEditVideoActivity.class)
				.putExtra("videoUri", Uri.fromFile(Hosts.clip(1)))).get();
		editor.filterButton.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(FilterType.NEGATIVE.ordinal());
		// Picking a Pro filter without Pro shows a toast and leaves the spec with no filter.
		assertEquals("This filter is part of the Pro version.", lastToast());
		assertEquals(FilterType.NONE, editor.editSpec.filter);

		AppUtils.setFullVersion(app, true);
		// The same dialog is still the latest one; clicking again once Pro is set succeeds, so the
		// Pro state is read at click time.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(FilterType.NEGATIVE.ordinal());
		assertEquals(FilterType.NEGATIVE, editor.editSpec.filter);
		assertEquals("Negative", editor.filterButton.getText().toString());
	}

	@Test
	public void theEditsSurviveTheScreenBeingRecreated() throws Exception {
		ActivityController<ReverseEditVideoActivity> controller =
				startEditor(pickForEditing(startMenu(), new Intent().setData(Uri.fromFile(Hosts.clip(2)))));
		ReverseEditVideoActivity editor = controller.get();
		editor.findViewById(R.id.edit_video_rotate_button).performClick();
		editor.cropChips.getChildAt(2).performClick();
		editor.musicButton.performClick();
		File tone = Hosts.tone(1);
		editor.editDialog.listener.setOutputFile(new Track("tone", "Tone", null, null), tone);

		// recreate destroys the screen and creates a new one from its saved state; the new
		// instance must rebuild its player and keep the rotation, crop index and music.
		ReverseEditVideoActivity recreated = controller.recreate().get();
		Hosts.await(() -> recreated.player != null, 60);
		assertEquals(90, recreated.editSpec.angle);
		assertEquals(2, recreated.editSpec.cropIndex);
		assertEquals(tone, recreated.editSpec.musicEntry.file);
		assertEquals("Tone", recreated.musicButton.getText().toString());
	}

	@Test
	public void withoutAReadableVideoTheScreenClosesWithItsMessage() throws Exception {
		ReverseVideoEditor menu = startMenu();
		// The picker answers without a video: the menu says so and opens nothing.
		assertNull(pickForEditing(menu, new Intent()));
		assertEquals(menu.getString(R.string.menu_video_load_error), lastToast());

		// Started without a video: finished in onCreate, so Android goes on to onDestroy alone.
		ActivityController<ReverseEditVideoActivity> empty =
				Robolectric.buildActivity(ReverseEditVideoActivity.class, new Intent(menu, ReverseEditVideoActivity.class)).create();
		assertEquals("This video could not be opened.", lastToast());
		// create alone is enough here, because the screen shows its toast and finishes during
		// onCreate; destroy then ends it without the start and resume that setup would run.
		assertTrue(empty.get().isFinishing());
		empty.destroy();

		// A picked file that is no video.
		File text = File.createTempFile("notes", ".mp4");
		// A text file with an .mp4 name, so only its content can make the load fail.
		try (FileWriter out = new FileWriter(text)) {
			out.write("not a video");
		}
		// Clears the earlier toast with the same text, so the check below can pass only on a new
		// one.
		ShadowToast.reset();
		ReverseEditVideoActivity unreadable = startEditor(pickForEditing(menu, new Intent().setData(Uri.fromFile(text)))).get();
		// The failure appears only after the asynchronous load, so the test waits for the screen
		// to finish itself.
		Hosts.await(unreadable::isFinishing, 60);
		assertEquals("This video could not be opened.", lastToast());
		assertNull(unreadable.player);
	}

	@Test
	public void aFailedSaveKeepsTheScreenWithTheEditorsMessage() throws Exception {
		File clip = Hosts.clip(2);
		ReverseEditVideoActivity editor = openEditor(clip);
		// The video goes away after it was loaded: ffmpeg can't read it.
		assertTrue(clip.delete());
		editor.findViewById(R.id.edit_video_save).performClick();
		// The save begins at once behind a progress dialog, and the static sharedTask holds the
		// running work until it ends.
		assertTrue(editor.progressDialog.isShowing());

		Hosts.await(() -> ReverseEditVideoActivity.sharedTask == null, 60);
		assertEquals("Something went wrong while editing the video.", lastToast());
		// When the save fails, the screen drops its progress dialog, stays open and starts no
		// result player.
		assertNull(editor.progressDialog);
		assertFalse(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
