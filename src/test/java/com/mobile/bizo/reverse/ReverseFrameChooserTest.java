/*
 * Runs the reverse flow end to end under Robolectric and measures the video it writes. openChooser
 * answers the launcher's reverse pick with a 2 s ramp clip and builds the ReverseFrameChooser that
 * the pick starts, optionally giving Hosts.installFailing a path under the chooser's files dir and
 * a failure text. The tests then set trimming, modes or options through the chooser's own views,
 * and process clicks start and pumps the main looper by hand until the player is started. The
 * fields clip, clipFrames and progressShown are filled by openChooser and process and read by the
 * assertions, so openChooser must run first in each test. The output is checked frame by frame and
 * in four sound levels against the source clip's values.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.standin.AppServer;
import com.mobile.bizo.standin.OwnServer;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.VideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.EpidemicMusicDialog;
import unnamed.FfmpegManager;
import unnamed.RangeSeekBar;

/**
 * Reversing a video: a clip picked in the menu, copied, opened in the chooser, its options set and
 * processed by ffmpeg. The clips grow brighter and louder over time, so the order of the frames
 * and of the sound can be read back from the output.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseFrameChooserTest {

	/**
	 * JUnit calls this static method once, before the first test of the class, so Hosts.servers()
	 * has run before any chooser opens.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
	}

	/**
	 * Source clip of the current test, set by openChooser; after a failed run its name and length
	 * are compared with what reached the upload server.
	 */
	private File clip;
	/**
	 * Per-frame brightness of the source clip and the reference for every output check; because
	 * the clip grows brighter over time, index 0 is its darkest frame and the last index its
	 * brightest.
	 */
	private int[] clipFrames;
	/**
	 * Highest progress-bar value seen by process; JUnit builds a new instance for each test, so it
	 * starts at zero, and it is never lowered, so a second process call in one test only keeps the
	 * running maximum.
	 */
	private int progressShown;

	/** The menu's pick of a 2 s ramp clip, through the copy, to the chooser it opens. */
	private ReverseFrameChooser openChooser(String ffmpegFailsUnder, String failure) throws Exception {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Hosts.install(menu);
		Hosts.mediaStore();
		// A device with room for several processing threads.
		ShadowStatFs.registerStats("/", 262144, 262144, 262144);
		// The brightness list is taken from the clip before any processing, so the tests compare
		// outputs with the untouched source.
		clip = Hosts.rampClip(2);
		clipFrames = Hosts.frameBrightness(clip);

		// The pick must lead to the chooser; if the menu rejected the clip or opened another
		// screen, the test stops here.
		Intent chooserIntent = pick(menu, clip);
		assertEquals(ReverseFrameChooser.class.getName(), chooserIntent.getComponent().getClassName());
		// setup() runs the chooser's create, start and resume, so its views exist for the clicks
		// the tests make.
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, chooserIntent).setup().get();
		if (ffmpegFailsUnder != null) {
			Hosts.installFailing(chooser, new File(chooser.getFilesDir(), ffmpegFailsUnder), failure);
		}
		return chooser;
	}

	private ReverseFrameChooser openChooser() throws Exception {
		return openChooser(null, null);
	}

	/**
	 * Clicks the reverse entry, takes the picker request it started and answers it as if the user
	 * chose video. Robolectric records a startActivityForResult in both the for-result and the
	 * plain started queues, so the extra getNextStartedActivity drops the request from the plain
	 * queue, and the wait (limit 60) then returns the chooser intent and not the picker.
	 */
	private static Intent pick(ReverseVideoEditor menu, File video) throws Exception {
		menu.findViewById(R.id.menu_reverse).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		shadowOf(menu).getNextStartedActivity();
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		return Hosts.awaitStartedActivity(menu, 60);
	}

	/** Start: processing runs to its end, which opens the player. Keeps the progress shown. */
	private Intent process(ReverseFrameChooser chooser) throws Exception {
		// The loop runs one main-looper task at a time and sleeps 20 ms when the looper is idle,
		// so background processing can post more work. It returns the first activity the chooser
		// starts, or fails after 120000 ms.
		chooser.findViewById(R.id.chooser_start).performClick();
		long end = System.currentTimeMillis() + 120000L;
		while (System.currentTimeMillis() < end) {
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			if (looper.isIdle()) {
				Thread.sleep(20);
			} else {
				looper.runOneTask();
			}
			// Sampling after every single task catches the intermediate progress values that one
			// idle() call would pass over.
			progressShown = Math.max(progressShown, chooser.progressBar.getProgress());
			Intent started = shadowOf(chooser).getNextStartedActivity();
			if (started != null) {
				return started;
			}
		}
		throw new AssertionError("processing did not end");
	}

	/**
	 * Waits until FrameChooser reports that nothing is running (limit 120), then drains the main
	 * looper so the dialogs and view resets that the ending posted are applied before the test
	 * reads them.
	 */
	private static void awaitEnd(ReverseFrameChooser chooser) throws Exception {
		Hosts.await(() -> !FrameChooser.isRunning(), 120);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Relies on the options click showing its dialog at once, so the latest dialog is the options
	 * dialog; the cast fails otherwise.
	 */
	private static ReverseOptionsDialog openOptions(ReverseFrameChooser chooser) {
		chooser.findViewById(R.id.chooser_options).performClick();
		return (ReverseOptionsDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * The mode is chosen with the radio button and kept when the dialog is closed, so it applies
	 * to the next start.
	 */
	private static void chooseMode(ReverseFrameChooser chooser, int radioButton) {
		ReverseOptionsDialog options = openOptions(chooser);
		options.findViewById(radioButton).performClick();
		options.findViewById(R.id.options_close).performClick();
	}

	/**
	 * Converts positions in 0..1 to screen x through the bar and sends down, a midway move and up
	 * at y 10, so the thumb under x0 ends at x1; on the 2 s clip, drag(bar, 0, 0.25) moves the
	 * start thumb to 0.5 s.
	 */
	private static void drag(RangeSeekBar bar, double from, double to) {
		float x0 = bar.normalizedToScreen(from);
		float x1 = bar.normalizedToScreen(to);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 10, 0));
	}

	/** The file of the video the player was started with. */
	private static File output(Intent playerIntent) {
		// Resolves the player's video uri extra to a file path through FileHelper, so the tests
		// can read the written output.
		Uri video = playerIntent.getParcelableExtra(VideoPlayer.EXTRA_VIDEO_URI);
		return new File(FileHelper.getPathFromUri(RuntimeEnvironment.getApplication(), video));
	}

	private static String message(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	@Test
	public void aPickedClipComesOutReversedWithTheWatermarkAndOpensInThePlayer() throws Exception {
		ReverseFrameChooser chooser = openChooser();
		Intent playerIntent = process(chooser);

		// Progress must reach the bar's maximum at least once before the player opens.
		assertEquals(chooser.progressBar.getMax(), progressShown);
		File out = output(playerIntent);
		// The output is written to a Reverse folder in the public Movies directory.
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Reverse"), out.getParentFile());
		int[] frames = Hosts.frameBrightness(out);
		// The frame count may differ from the source by up to 2; at 25 fps the 2 s clip has 50
		// frames, so 48 to 52 pass.
		assertEquals(clipFrames.length, frames.length, 2);
		// Reversed, the ramp must not grow brighter from frame to frame; a rise of at most 2
		// passes.
		for (int i = 1; i < frames.length; i++) {
			assertTrue("frame " + i + " is brighter than the one before it", frames[i] <= frames[i - 1] + 2);
		}
		// The first output frame must match the last source frame and the last output frame the
		// first source frame, each within 6.
		assertEquals(clipFrames[clipFrames.length - 1], frames[0], 6);
		assertEquals(clipFrames[0], frames[frames.length - 1], 6);
		// loudness(out, 0, 4) yields four levels, read here as quarters of the sound. The source
		// grows louder, so after reversal the first quarter must beat the last by more than 6.02.
		double[] sound = Hosts.loudness(out, 0, 4);
		assertTrue("the sound is not reversed", sound[0] > sound[3] + 6.02);
		// Not pro: the watermark in the bottom right corner of the 160x120 frame.
		int corner = Hosts.boxBrightness(out, 120, 102, 37, 15);
		// The corner box must differ in brightness from a box of the same size at the frame's
		// centre by more than 20.
		assertTrue("no watermark", Math.abs(corner - Hosts.boxBrightness(out, 60, 50, 37, 15)) > 20);

		// The started intent is built into a ReverseVideoPlayer, which must hold the same uri and
		// resolve it to the same path as output().
		assertEquals(ReverseVideoPlayer.class.getName(), playerIntent.getComponent().getClassName());
		Uri video = playerIntent.getParcelableExtra(VideoPlayer.EXTRA_VIDEO_URI);
		ReverseVideoPlayer player = Robolectric.buildActivity(ReverseVideoPlayer.class, playerIntent).setup().get();
		assertEquals(video, player.currentVideo);
		assertEquals(out.getAbsolutePath(), player.videoPath);
	}

	@Test
	public void theDualModesPutTheOriginalAfterOrBeforeTheReversedPart() throws Exception {
		ReverseFrameChooser chooser = openChooser();
		// reversed_original puts the reversed part first, so the picture starts bright, is darkest
		// at the middle and bright again at the end; in sound, quarter 0 beats quarter 1 and
		// quarter 3 beats quarter 2.
		chooseMode(chooser, R.id.options_dialog_radiobutton_reversed_original);
		File out = output(process(chooser));
		int[] frames = Hosts.frameBrightness(out);
		double[] sound = Hosts.loudness(out, 0, 4);
		// The two parts together give about twice the source frame count, within 4.
		assertEquals(2 * clipFrames.length, frames.length, 4);
		int middle = frames.length / 2;
		assertTrue(frames[0] > frames[middle] + 150 && frames[frames.length - 1] > frames[middle] + 150);
		assertTrue(sound[0] > sound[1] + 6.02 && sound[3] > sound[2] + 6.02);

		// The same chooser runs again with original_reversed, so the picture starts dark, peaks at
		// the middle and falls, and the sound checks flip to match.
		chooseMode(chooser, R.id.options_dialog_radiobutton_original_reversed);
		out = output(process(chooser));
		frames = Hosts.frameBrightness(out);
		sound = Hosts.loudness(out, 0, 4);
		assertEquals(2 * clipFrames.length, frames.length, 4);
		middle = frames.length / 2;
		assertTrue(frames[middle] > frames[0] + 150 && frames[middle] > frames[frames.length - 1] + 150);
		assertTrue(sound[1] > sound[0] + 6.02 && sound[2] > sound[3] + 6.02);
	}

	@Test
	public void onlyTheTrimmedRangeIsReversed() throws Exception {
		ReverseFrameChooser chooser = openChooser();
		// The start thumb is dragged from 0 to 0.25 and the end thumb from 1 to 0.75; on the 2 s
		// clip that gives 500 ms and 1500 ms, within 40 ms.
		drag(chooser.rangeSeekBar, 0, 0.25);
		drag(chooser.rangeSeekBar, 1, 0.75);
		assertEquals(500, chooser.startMs, 40);
		assertEquals(1500, chooser.endMs, 40);
		int[] frames = Hosts.frameBrightness(output(process(chooser)));
		// The 1 s range at 25 fps gives 25 frames, within 2.
		assertEquals(25, frames.length, 2);
		// At 25 fps: from the frame at 1.5 s back to the one at 0.5 s.
		assertEquals(clipFrames[37], frames[0], 8);
		assertEquals(clipFrames[12], frames[frames.length - 1], 8);
	}

	@Test
	public void theChosenFilterAndMusicReachTheOutputAndLockedHdGoesOnInSd() throws Exception {
		ReverseFrameChooser chooser = openChooser();
		ReverseOptionsDialog options = openOptions(chooser);
		// No movie sound; a sepia filter.
		options.findViewById(R.id.options_audio_checkbox).performClick();
		options.findViewById(R.id.options_filter_button).performClick();
		ListView filters = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The filter list item at position 2 is clicked; the sepia check at the end depends on
		// that position.
		shadowOf(filters).performItemClick(2);
		// Idling the main looper lets the list's click handling, which is posted there, run before
		// the next click.
		shadowOf(Looper.getMainLooper()).idle();
		// Music of 0.5 s, added from the device in the music dialog.
		options.findViewById(R.id.options_music_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EpidemicMusicDialog music = (EpidemicMusicDialog) ShadowDialog.getLatestDialog();
		// The local tab is opened first, so the add container's click starts an audio pick on the
		// chooser.
		music.findViewById(R.id.epidemicMusic_titleLocal).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		music.findViewById(R.id.epidemicMusic_addMusicClickContainer).performClick();
		ShadowActivity.IntentForResult audioPick = shadowOf(chooser).getNextStartedActivityForResult();
		// As in pick, the request is also dropped from the plain started queue so later reads find
		// no stale intent.
		shadowOf(chooser).getNextStartedActivity();
		File tone = Hosts.tone(0.5);
		shadowOf(chooser).receiveResult(audioPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the music dialog is dismissed; the options dialog stays open for the HD click.
		music.dismiss();
		// HD without pro: the pro offer is closed, so the start asks how to go on.
		options.findViewById(R.id.options_hd_button).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		// The HD click opens a dialog of its own, the pro offer, and not the options dialog again.
		assertNotSame(options, offer);
		offer.dismiss();
		// The bottom button only closes the dialog, keeping the choices; the chooser's start starts.
		assertEquals("Close", ((TextView) ((ViewGroup) options.findViewById(R.id.options_close)).getChildAt(0)).getText().toString());
		options.findViewById(R.id.options_close).performClick();

		// With HD chosen and no pro, start shows a choice dialog and does not process yet.
		chooser.findViewById(R.id.chooser_start).performClick();
		AlertDialog hdChoice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(chooser.getString(R.string.chooser_hd_choice_message), message(hdChoice));
		// The positive button goes on in SD, as the sample-rate check below confirms.
		hdChoice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Unlike process, this waits on the started activity alone (limit 120), since the progress
		// is not checked here.
		File out = output(Hosts.awaitStartedActivity(chooser, 120));
		assertEquals("the music, at SD's sound rate (HD's is 22050 Hz)", "16000", Hosts.probe(out, "a", "sample_rate"));
		double[] sound = Hosts.loudness(out, 0, 4);
		// Each quarter must stay above -30.3, so the 0.5 s tone must be heard across the whole 2 s
		// output.
		for (double level : sound) {
			assertTrue("the music does not last the whole video", level > -30.3);
		}
		// A 16x16 box near the centre must have red above blue by more than 20 for the sepia tint
		// to count.
		int[] rgb = Hosts.boxColour(out, 60, 50, 16, 16);
		assertTrue("no sepia", rgb[0] > rgb[2] + 20);
	}

	@Test
	public void processingFailuresEndInTheirOwnMessages() throws Exception {
		// ffmpeg fails with a no-space text under temp/videos, and the chooser must turn that text
		// into chooser_no_space.
		ReverseFrameChooser chooser = openChooser("temp/videos", "av_interleaved_write_frame(): No space left on device");
		chooser.findViewById(R.id.chooser_start).performClick();
		awaitEnd(chooser);
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(chooser.getString(R.string.chooser_no_space), message(failed));
		// After the dialog is closed nothing is started, start is enabled again and the loading
		// view is gone, so the user can retry.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(chooser).getNextStartedActivity());
		assertTrue(chooser.startButton.isEnabled());
		assertEquals(View.GONE, chooser.loadingContainer.getVisibility());

		// A fresh chooser with a general failure text must end in chooser_processing_failed
		// instead.
		chooser = openChooser("temp/videos", "Conversion failed!");
		chooser.findViewById(R.id.chooser_start).performClick();
		awaitEnd(chooser);
		failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(chooser.getString(R.string.chooser_processing_failed), message(failed));
		assertNull(shadowOf(chooser).getNextStartedActivity());
		// The user sends the video that failed to the app's debug server, and the chooser closes.
		int uploads = OwnServer.app().uploads().size();
		failed.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(chooser.isFinishing());
		// The upload finishes some time after the click, so the test polls the server's list
		// (limit 30) for a count above the one taken before.
		Hosts.await(() -> OwnServer.app().uploads().size() > uploads, 30);
		AppServer.Upload upload = OwnServer.app().uploads().get(uploads);
		// The name and byte count match the source clip, so the picked video is the file that was
		// sent.
		assertEquals(clip.getName(), upload.name);
		assertEquals(clip.length(), upload.bytes.length);
	}

	@Test
	public void whenFramesCannotBeDumpedTheClipIsReversedByFfmpegsFilter() throws Exception {
		// Making the run fail under temp/frames_0 stops the frames from being dumped; the output
		// must still hold the whole clip reversed.
		ReverseFrameChooser chooser = openChooser("temp/frames_0", "Conversion failed!");
		int[] frames = Hosts.frameBrightness(output(process(chooser)));
		assertEquals(clipFrames.length, frames.length, 2);
		assertEquals(clipFrames[clipFrames.length - 1], frames[0], 6);
		assertEquals(clipFrames[0], frames[frames.length - 1], 6);
	}

	@Test
	public void stoppingTheProcessingReturnsToTheChooser() throws Exception {
		ReverseFrameChooser chooser = openChooser();
		// Start and cancel follow each other directly, and the positive button of the dialog
		// cancel opens confirms the stop.
		chooser.findViewById(R.id.chooser_start).performClick();
		chooser.findViewById(R.id.chooser_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitEnd(chooser);

		// The task is marked cancelled, nothing is started, the chooser is ready again and
		// FfmpegManager is not left disabled, so a later run can go ahead.
		assertTrue(FrameChooser.editorTask.cancelled);
		assertNull(shadowOf(chooser).getNextStartedActivity());
		assertTrue(chooser.startButton.isEnabled());
		assertEquals(View.GONE, chooser.loadingContainer.getVisibility());
		assertFalse(FfmpegManager.disabled);
	}

	@Test
	public void anEmptyOrUnreadableVideoNeverReachesProcessing() throws Exception {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Hosts.install(menu);
		// An empty file and a text file are both tried; each must end in the load-error toast and
		// start no activity.
		for (String content : new String[] {"", "not a video"}) {
			File video = File.createTempFile("picked", ".mp4");
			Files.write(video.toPath(), content.getBytes());
			menu.findViewById(R.id.menu_reverse).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
			shadowOf(menu).getNextStartedActivity();
			// Toasts are reset before each result, so the await waits for this pick's toast and
			// not the previous one.
			ShadowToast.reset();
			shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
			Hosts.await(() -> ShadowToast.getLatestToast() != null, 30);
			assertEquals(menu.getString(R.string.menu_video_load_error), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
	}
}
