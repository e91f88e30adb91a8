/*
 * Drives the change-ratio frame chooser on a real one-second clip. Each test starts the chooser
 * with fixed extras. Clicking a ratio chip and go runs a conversion, and its output is measured
 * with ffprobe. The custom-size dialog adds an option only for valid whole numbers of at least 50.
 * A synthetic two-finger pinch must shrink the crop while keeping its ratio, its centre and its
 * place inside the video.
 */
package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChangeRatioOption;

@RunWith(RobolectricTestRunner.class)
public class ChangeRatioFrameChooserTest {
	/**
	 * Static, so the clip is made once and shared by every test, then deleted after the class.
	 */
	private static File clip;

	@Before
	public void setUp() throws Exception {
		Hosts.install(RuntimeEnvironment.getApplication());
		// The clip is created lazily on the first test; later tests reuse it.
		if (clip == null) {
			clip = Hosts.clip(1);
		}
	}

	@AfterClass
	public static void tearDown() {
		if (clip != null) {
			clip.delete();
		}
	}

	/** The chooser as the code opens it: its class, the video's extras and change_ratio_mode. */
	private static ChangeRatioFrameChooser start() {
		// The extras describe a 320x240 video lasting 1000 ms at the clip's path.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeRatioFrameChooser.class)
				.putExtra(FrameChooser.EXTRA_CHANGE_RATIO_MODE, true)
				.putExtra(FrameChooser.EXTRA_VIDEO_PATH, clip.getAbsolutePath())
				.putExtra(FrameChooser.EXTRA_DURATION_MS, 1000L)
				.putExtra(FrameChooser.EXTRA_VIDEO_WIDTH, 320)
				.putExtra(FrameChooser.EXTRA_VIDEO_HEIGHT, 240);
		return Robolectric.buildActivity(ChangeRatioFrameChooser.class, intent).setup().get();
	}

	/** Clicks the chip, then go, waits for the player and returns the output's size (ffprobe). */
	private static int[] convert(ChangeRatioFrameChooser chooser, int chip) throws Exception {
		chooser.ratioList.getChildAt(chip).performClick();
		chooser.findViewById(R.id.chooser_go_button).performClick();
		// Waits up to 120 for the player to start, which marks the end of the conversion.
		Intent player = Hosts.awaitStartedActivity(chooser, 120);
		assertNotNull(player);
		// The output is read from the static editor task, so this must run after the player has
		// started.
		File output = FrameChooser.editorTask.outputFile;
		assertTrue(output + " exists", output.isFile());
		// ffprobe reports the video stream as "width,height", for example "240,240", which becomes
		// {240, 240}.
		String[] size = Hosts.probe(output, "v", "width,height").split(",");
		return new int[] {Integer.parseInt(size[0]), Integer.parseInt(size[1])};
	}

	@Test
	public void convertsAClipToOneToOne() throws Exception {
		ChangeRatioFrameChooser chooser = start();
		// The first chip is 1:1, so equal width and height are expected.
		assertEquals("1:1", ((TextView) chooser.ratioList.getChildAt(0)).getText().toString());
		int[] size = convert(chooser, 0);
		assertTrue(size[0] > 0);
		assertEquals(size[0], size[1]);
		// The user is not pro: ffmpeg laid the watermark over the frame.
		String command = null;
		// Only log lines containing " -i " are ffmpeg commands with an input; the last such line
		// wins.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FFmpegCommand")) {
			if (item.msg.contains(" -i ")) {
				command = item.msg;
			}
		}
		assertNotNull(command);
		// The watermark image is an input, and the overlay filter lays stream 1 over the base.
		assertTrue(command, command.contains("watermark.png") && command.contains("[base][1:v]overlay="));
	}

	@Test
	public void eachOtherRatioGivesThatRatio() throws Exception {
		ChangeRatioFrameChooser chooser = start();
		// A copy of the options is iterated, so changes to chooser.options cannot affect the loop.
		List<ChangeRatioOption> options = new ArrayList<ChangeRatioOption>(chooser.options);
		// Index 0, 1:1, is covered by the test above.
		for (int i = 1; i < options.size(); i++) {
			ChangeRatioOption option = options.get(i);
			int[] size = convert(chooser, i);
			// Sizes are rounded to even pixels.
			assertEquals(option.label, (float) option.ratioWidth / option.ratioHeight, (float) size[0] / size[1], 0.02f);
		}
	}

	/** The last chip opens the custom size dialog; the size typed goes in and OK is clicked. */
	private static void typeCustomSize(ChangeRatioFrameChooser chooser, String width, String height) {
		// The custom chip is always the last child.
		chooser.ratioList.getChildAt(chooser.ratioList.getChildCount() - 1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Children 1 and 4 of the dialog's layout are the width and height fields.
		LinearLayout inputs = (LinearLayout) shadowOf(dialog).getView();
		((EditText) inputs.getChildAt(1)).setText(width);
		((EditText) inputs.getChildAt(4)).setText(height);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the looper applies the OK click before the caller reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestMessage() {
		// The validation error is shown as the message of the newest dialog.
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void aCustomSizeGivesItsRatio() throws Exception {
		ChangeRatioFrameChooser chooser = start();
		// The option count before the custom size is typed, used both as the expected growth and
		// as the new chip's index.
		int ratios = chooser.options.size();
		typeCustomSize(chooser, "300", "100");
		assertEquals(ratios + 1, chooser.options.size());
		assertEquals("300x100", chooser.selectedOption.label);
		// The new chip sits before the custom chip, so it is the one of the new option.
		TextView chip = (TextView) chooser.ratioList.getChildAt(ratios);
		assertEquals("300x100", chip.getText().toString());
		int[] size = convert(chooser, ratios);
		// 300 / 100 = 3, within 0.05.
		assertEquals(3f, (float) size[0] / size[1], 0.05f);
	}

	@Test
	public void customSizesOutOfBoundsShowTheCodesMessage() {
		ChangeRatioFrameChooser chooser = start();
		int ratios = chooser.options.size();
		// These are the chooser's two error messages, compared word for word.
		String small = "The size must be at least 50x50 pixels.";
		String notNumbers = "Enter the width and height as whole numbers.";
		typeCustomSize(chooser, "49", "100");
		assertEquals(small, latestMessage());
		typeCustomSize(chooser, "100", "49");
		assertEquals(small, latestMessage());
		typeCustomSize(chooser, "", "100");
		assertEquals(notNumbers, latestMessage());
		// Wider than an int.
		typeCustomSize(chooser, "100", "99999999999");
		assertEquals(notNumbers, latestMessage());
		// None of the rejected sizes added an option or moved the selection off 1:1.
		assertEquals(ratios, chooser.options.size());
		assertEquals("1:1", chooser.selectedOption.label);
		// The bound itself is accepted.
		typeCustomSize(chooser, "50", "50");
		assertEquals(ratios + 1, chooser.options.size());
		assertEquals("50x50", chooser.selectedOption.label);
	}

	/** Two fingers at cx - span / 2 and cx + span / 2 on the line y. */
	private static MotionEvent touch(int action, float cx, float y, float span, int pointers) {
		// With one pointer only the left finger exists; with two, the fingers sit span apart. For
		// example cx 500 and span 300 give x 350 and 650.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
			coords[i].y = y;
			coords[i].pressure = 1f;
			coords[i].size = 1f;
		}
		long now = SystemClock.uptimeMillis();
		// The trailing arguments are meta state, button state, x and y precision of 1, device,
		// edge flags, source and flags, all zero except the two precisions.
		return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	@Test
	public void pinchingShrinksTheCropAtItsRatioInsideTheVideo() {
		ChangeRatioFrameChooser chooser = start();
		// The looper is drained so the overlay has laid out and computed its crop.
		shadowOf(Looper.getMainLooper()).idle();
		CropOverlayView overlay = chooser.cropOverlay;
		assertNotNull(overlay.cropRect);
		float width = overlay.cropRect.width();
		float cx = overlay.cropRect.centerX();
		float cy = overlay.cropRect.centerY();
		float span = 300f;
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy, span, 1));
		// The second finger's index, 1, is shifted into the action, as Android encodes pointer
		// events.
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, span, 2));
		// The moves bring the fingers from 300 down to 200 apart, 10 pixels per step, ten moves in
		// all; span ends at 200.
		for (; span > 200f; span -= 10f) {
			overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy, span - 10f, 2));
		}
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, span, 2));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx, cy, span, 1));
		RectF crop = overlay.cropRect;
		// The fingers closed to two thirds of their spread, so the crop must lose more than 10% of
		// its width.
		assertTrue(crop + " from width " + width, crop.width() < width * 0.9f);
		// 1:1 is the chooser's first ratio; the pinch keeps it and keeps the centre under the fingers.
		assertEquals(1f, crop.width() / crop.height(), 0.01f);
		assertEquals(cx, crop.centerX(), 1f);
		assertTrue(crop + " inside " + overlay.videoBounds, overlay.videoBounds.contains(crop));
		assertTrue(chooser.cropManuallySet);
	}
}
