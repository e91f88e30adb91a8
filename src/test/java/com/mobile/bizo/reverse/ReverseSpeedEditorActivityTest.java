/*
 * Runs the speed editor through its screens. openFromMenu answers the launcher's speed pick with a
 * clip, and open builds the editor and polls until it can seek or has finished. touch, tap, drag
 * and setTwoSpeeds act on the SpeedBarsView timeline with raw touch events: tap moves the playhead
 * low on the bars, and drag sets a bar's height from a speed through the TabIndicatorHelper scale.
 * The tests read the segments, the preview's playback speed, the save dialogs and the static
 * speedEditTask, which must be null whenever no render is running.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ReverseProDialog;
import unnamed.TabIndicatorHelper;

@RunWith(RobolectricTestRunner.class)
public class ReverseSpeedEditorActivityTest {

	/**
	 * JUnit calls this static method once, before the first test of the class, so Hosts.servers()
	 * has run before any screen opens.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
	}

	/** From the launcher: "Change the speed", the picker answers with clip; the editor it opens. */
	private static ReverseSpeedEditorActivity openFromMenu(File clip) throws Exception {
		return openFromMenu(Uri.fromFile(clip));
	}

	/**
	 * The picker request is read from the for-result queue and dropped from the plain started
	 * queue, so the wait (limit 10) returns the editor intent; the assert fails if the menu opened
	 * another screen.
	 */
	private static ReverseSpeedEditorActivity openFromMenu(Uri clip) throws Exception {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Hosts.install(menu);
		menu.findViewById(R.id.menu_speed).performClick();
		Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
		shadowOf(menu).getNextStartedActivity();
		shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(clip));
		Intent editor = Hosts.awaitStartedActivity(menu, 10);
		assertEquals(ReverseSpeedEditorActivity.class.getName(), editor.getComponent().getClassName());
		return open(editor);
	}

	/** Starts the editor with intent and waits until it has loaded its source or closed. */
	private static ReverseSpeedEditorActivity open(Intent intent) throws Exception {
		// The wait ends when the editor finishes, as it does after a failed load, or when its
		// player can seek in the current item, a sign the source is loaded; either must happen
		// within 30.
		ReverseSpeedEditorActivity editor = Robolectric.buildActivity(ReverseSpeedEditorActivity.class, intent).setup().get();
		Hosts.await(() -> editor.isFinishing()
				|| editor.player != null && editor.player.player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM), 30);
		return editor;
	}

	/** Clicks a dialog's button (its click is handed on through the main looper). */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Down and up events get the same timestamps; each event is recycled after dispatch because
	 * MotionEvent.obtain takes it from a pool.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap on the timeline at fraction of its width, low on the bars (away from the handles). */
	private static void tap(SpeedBarsView bars, float fraction) throws Exception {
		// The tap sits at 0.9 of the height, away from the handles, and the 200 ms idle lets work
		// the tap posts with a delay run before the test reads the result.
		touch(bars, MotionEvent.ACTION_DOWN, fraction * bars.getWidth(), 0.9F * bars.getHeight());
		touch(bars, MotionEvent.ACTION_UP, fraction * bars.getWidth(), 0.9F * bars.getHeight());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Drags the bar at fraction of the width up or down to the height of speed. */
	private static void drag(SpeedBarsView bars, float fraction, float speed) {
		float x = fraction * bars.getWidth();
		// toProgress(speed, 10000) divided by 10000 gives the bar's height fraction counted up
		// from the bottom, so y = (1 - fraction) * height puts higher speeds nearer the top.
		float y = (1F - new TabIndicatorHelper(5).toProgress(speed, 10000) / 10000F) * bars.getHeight();
		// The drag starts at 0.6 of the height on the bar under x and moves to y, so that bar
		// takes the new speed on up.
		touch(bars, MotionEvent.ACTION_DOWN, x, 0.6F * bars.getHeight());
		touch(bars, MotionEvent.ACTION_MOVE, x, y);
		touch(bars, MotionEvent.ACTION_UP, x, y);
	}

	/** Splits the clip at a quarter, then sets the first part to 2x and the rest to 0.5x. */
	private static void setTwoSpeeds(ReverseSpeedEditorActivity editor) throws Exception {
		// The tap puts the playhead at 0.25 and split cuts there; x at 0.1 then lies in the first
		// part and 0.7 in the second.
		tap(editor.timelineView, 0.25F);
		editor.findViewById(R.id.speed_editor_split).performClick();
		drag(editor.timelineView, 0.1F, 2F);
		drag(editor.timelineView, 0.7F, 0.5F);
	}

	@Test
	public void aPaidSaveFromTheMenuRendersEachPartAtItsSpeed() throws Exception {
		// The clip is added to the media store as another app's video, so the editor must work on
		// a local copy.
		MediaStoreHost store = Hosts.mediaStore();
		ReverseSpeedEditorActivity editor = openFromMenu(store.addOthersVideo(Hosts.clip(4), "Camera", "clip.mp4"));
		assertTrue(editor.usingLocalCopy);
		setTwoSpeeds(editor);
		assertEquals(2, editor.speedSegments.size());
		// The second segment starts at the split, 0.25 of the clip.
		assertEquals(0.25F, editor.speedSegments.get(1).start, 0.01F);
		assertEquals(2F, editor.speedSegments.get(0).speed, 0.01F);
		assertEquals(0.5F, editor.speedSegments.get(1).speed, 0.01F);

		// With the full version the save renders at once, without the pro gate the unpaid test
		// meets.
		AppUtils.setFullVersion(editor, true);
		editor.findViewById(R.id.speed_editor_save).performClick();
		Intent player = Hosts.awaitStartedActivity(editor, 120);

		assertEquals(ReverseVideoPlayer.class.getName(), player.getComponent().getClassName());
		Uri saved = player.getParcelableExtra("videoUri");
		// 1 s at 2x and 3 s at 0.5x: 0.5 s + 6 s, the sound as the picture.
		assertEquals(6.5F, Float.parseFloat(Hosts.probe(store.file(saved), "v", "duration")), 0.2F);
		assertEquals(6.5F, Float.parseFloat(Hosts.probe(store.file(saved), "a", "duration")), 0.2F);
		// After a successful save the editor finishes.
		assertTrue(editor.isFinishing());
	}

	@Test
	public void anUnpaidSaveShowsTheProGateAndWithNoAdTheProOffer() throws Exception {
		ReverseSpeedEditorActivity editor = openFromMenu(Hosts.clip(4));
		setTwoSpeeds(editor);

		editor.findViewById(R.id.speed_editor_save).performClick();
		// Without the full version, save shows the pro gate instead of rendering.
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(editor.getString(R.string.speed_editor_pro_title), shadowOf(gate).getTitle().toString());
		click(gate, DialogInterface.BUTTON_NEUTRAL);
		// The next dialog may appear a little after the click, so the test waits for any dialog
		// other than the gate.
		Hosts.await(() -> ShadowAlertDialog.getLatestAlertDialog() != gate, 5);

		AlertDialog noAd = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(editor.getString(R.string.speed_editor_ad_unavailable_title), shadowOf(noAd).getTitle().toString());
		// The positive button opens a ReverseProDialog; no render task exists and nothing is
		// started.
		click(noAd, DialogInterface.BUTTON_POSITIVE);
		assertTrue(editor.proDialog instanceof ReverseProDialog);
		assertTrue(editor.proDialog.isShowing());
		assertNull(ReverseSpeedEditorActivity.speedEditTask);
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void theEditScreensSpeedPointsButtonOpensTheEditorWhenTheConfigSaysSo() throws Exception {
		Hosts.install(RuntimeEnvironment.getApplication());
		File clip = Hosts.clip(2);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), ReverseEditVideoActivity.class)
				.putExtra("videoUri", Uri.fromFile(clip));
		ReverseEditVideoActivity hidden = Robolectric.buildActivity(ReverseEditVideoActivity.class, edit).setup().get();
		// With the default config the speed-points tool is hidden.
		assertEquals(View.GONE, hidden.findViewById(R.id.edit_video_tool_speed_points).getVisibility());

		// The current config values are copied into the defaults with only
		// reverse_speed_editor_enabled set to true; a new edit screen reads the flag when it is
		// created.
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		Map<String, Object> values = new HashMap<String, Object>();
		for (String key : config.getKeysByPrefix("")) {
			values.put(key, config.getString(key));
		}
		values.put("reverse_speed_editor_enabled", "true");
		config.setDefaultsAsync(values);
		ReverseEditVideoActivity shown = Robolectric.buildActivity(ReverseEditVideoActivity.class, edit).setup().get();
		View button = shown.findViewById(R.id.edit_video_tool_speed_points);
		assertEquals(View.VISIBLE, button.getVisibility());
		// The click waits until the edit screen knows the duration; the editor then reports about
		// 2 s for the 2 s clip and uses the clip's own path.
		Hosts.await(() -> shown.duration > 0, 30);
		button.performClick();

		Intent intent = shadowOf(shown).getNextStartedActivity();
		assertEquals(ReverseSpeedEditorActivity.class.getName(), intent.getComponent().getClassName());
		ReverseSpeedEditorActivity editor = open(intent);
		assertEquals(clip.getPath(), editor.videoPath);
		assertEquals(2F, editor.durationSec, 0.1F);
	}

	@Test
	public void thePreviewPlaysEachPartAtItsSpeedAndTheDialogsMergeAndReset() throws Exception {
		ReverseSpeedEditorActivity editor = openFromMenu(Hosts.clip(4));
		setTwoSpeeds(editor);
		SpeedBarsView bars = editor.timelineView;

		// At 0.6 the playhead is in the 0.5x part and at 0.1 in the 2x part, and the player's
		// speed follows the part it is in.
		tap(bars, 0.6F);
		assertEquals(0.5F, editor.player.player.getPlaybackParameters().speed, 0.01F);
		tap(bars, 0.1F);
		assertEquals(2F, editor.player.player.getPlaybackParameters().speed, 0.01F);

		// The divider's handle sits near the top of the line at a quarter of the width.
		float handleY = bars.getDividerHandleRadius() * 1.2F;
		touch(bars, MotionEvent.ACTION_DOWN, 0.25F * bars.getWidth(), handleY);
		touch(bars, MotionEvent.ACTION_UP, 0.25F * bars.getWidth(), handleY);
		// Negative on the divider dialog keeps the split; positive merges the parts, keeping the
		// first part's 2x, so 4 s at 2x shows a length of 0:02.0.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, editor.speedSegments.size());
		touch(bars, MotionEvent.ACTION_DOWN, 0.25F * bars.getWidth(), handleY);
		touch(bars, MotionEvent.ACTION_UP, 0.25F * bars.getWidth(), handleY);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, editor.speedSegments.size());
		assertEquals(2F, editor.speedSegments.get(0).speed, 0.01F);
		assertEquals("Length 0:04.0 → 0:02.0", ((TextView) editor.findViewById(R.id.speed_editor_output_label)).getText().toString());

		// Reset puts every part back to normal speed, and the player's speed and the label back to
		// 1x and 4 s.
		editor.findViewById(R.id.speed_editor_reset).performClick();
		assertTrue(editor.speedSegments.isAllNormal());
		assertEquals(1F, editor.player.player.getPlaybackParameters().speed, 0.01F);
		assertEquals("Length 0:04.0 → 0:04.0", ((TextView) editor.findViewById(R.id.speed_editor_output_label)).getText().toString());
	}

	@Test
	public void aClipThatCannotBeReadClosesTheEditorWithItsMessage() throws Exception {
		File notAVideo = File.createTempFile("broken", ".mp4");
		try (FileOutputStream out = new FileOutputStream(notAVideo)) {
			out.write("not a video".getBytes("UTF-8"));
		}
		// A path that does not exist, beside a file holding text; both must close the editor with
		// the load-error toast.
		File missing = new File(notAVideo.getPath() + ".gone");
		Hosts.install(RuntimeEnvironment.getApplication());
		for (File clip : new File[] {missing, notAVideo}) {
			// Toasts are reset for each clip, so the check reads this clip's message.
			ShadowToast.reset();
			// The editor is started straight from a data uri, without the menu.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReverseSpeedEditorActivity.class)
					.setData(Uri.fromFile(clip));
			ReverseSpeedEditorActivity editor = open(intent);
			assertTrue(editor.isFinishing());
			assertEquals(editor.getString(R.string.speed_editor_load_error), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aSaveIsRefusedWithNoChangeAndASplitTooNearTheEnd() throws Exception {
		ReverseSpeedEditorActivity editor = openFromMenu(Hosts.clip(4));
		AppUtils.setFullVersion(editor, true);

		// With every part at normal speed, save only shows a toast and starts no task.
		editor.findViewById(R.id.speed_editor_save).performClick();
		assertEquals(editor.getString(R.string.speed_editor_all_normal), ShadowToast.getTextOfLatestToast());
		assertNull(ReverseSpeedEditorActivity.speedEditTask);

		// 0.1 s from the end of a 4 s clip: under the 0.5 s each part needs.
		tap(editor.timelineView, 0.975F);
		editor.findViewById(R.id.speed_editor_split).performClick();
		assertEquals(editor.getString(R.string.speed_editor_split_rejected), ShadowToast.getTextOfLatestToast());
		// The rejected split leaves the single segment in place.
		assertEquals(1, editor.speedSegments.size());
	}

	@Test
	public void aRenderThatFailsOrIsCancelledSavesNothing() throws Exception {
		MediaStoreHost store = Hosts.mediaStore();
		File clip = Hosts.clip(4);
		ReverseSpeedEditorActivity editor = openFromMenu(clip);
		setTwoSpeeds(editor);
		AppUtils.setFullVersion(editor, true);

		editor.findViewById(R.id.speed_editor_save).performClick();
		// Negative on the progress dialog cancels at once, clearing both the static task and the
		// dialog.
		click(editor.progressDialog, DialogInterface.BUTTON_NEGATIVE);
		assertNull(ReverseSpeedEditorActivity.speedEditTask);
		assertNull(editor.progressDialog);

		// With the source deleted, the next render fails; after the task is cleared the error
		// toast shows, the editor stays open, nothing is started and the store holds no video.
		assertTrue(clip.delete());
		editor.findViewById(R.id.speed_editor_save).performClick();
		Hosts.await(() -> ReverseSpeedEditorActivity.speedEditTask == null, 60);
		assertEquals(editor.getString(R.string.speed_editor_error), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals(0, store.size());
	}
}
