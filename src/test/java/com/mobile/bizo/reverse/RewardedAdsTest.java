/*
 * Robolectric tests in which the ad networks fill rewarded ads, each checking what a watched ad
 * unlocks: a locked example video, the speed editor's watermark, and HD output in the reverse
 * chooser. Fill is switched on through the static StandInAdNetwork fields of the two SDK packages,
 * and resetNetworks puts both back after each test. pickFromMenu answers the menu's picker with a
 * clip and returns the intent of the screen that follows, so each editor can be built from it. The
 * HD test runs the chooser twice on the same intent, once without fill, which falls back to SD,
 * and once with fill, which unlocks HD.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Rewarded ads that a test lets the ad networks deliver: what each reward unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class RewardedAdsTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	/**
	 * Both SDK packages keep static fill state, so each is reset or a fill set in one test would
	 * carry into the next.
	 */
	@After
	public void resetNetworks() {
		com.google.android.gms.ads.StandInAdNetwork.reset();
		com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork.reset();
	}

	private static ReverseVideoEditor menu() throws Exception {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Hosts.install(menu);
		return menu;
	}

	/** The menu's entry with the picker answering clip: the screen it starts. */
	private static Intent pickFromMenu(int entry, Uri clip) throws Exception {
		ReverseVideoEditor menu = menu();
		menu.findViewById(entry).performClick();
		// The picker is read as an intent-for-result so its result can be delivered back to the
		// menu.
		ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		// The same launch also sits in the plain started-activity queue; taking it off lets the
		// await below return the screen that follows rather than the picker.
		shadowOf(menu).getNextStartedActivity();
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(clip));
		// The wait returns the intent of the editor screen the menu starts once it has the picked
		// clip.
		return Hosts.awaitStartedActivity(menu, 60);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aWatchedAdUnlocksTheLockedExample() throws Exception {
		com.google.android.gms.ads.StandInAdNetwork.fill = true;
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		// Only this one video is stored, so it sits at grid position 0 for the item click below.
		ServerVideo paid = new ServerVideo("featPaid001", "UCchannel", "Featured for pro users", "", 50, true, "2023-03-01 10:00:00", false, false, true);
		app.getExampleVideoDao().saveVideos(Collections.singletonList(paid));
		UsersContentActivity screen = Robolectric.buildActivity(UsersContentActivity.class, new Intent(app, UsersContentActivity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = screen.findViewById(R.id.gridView);
		grid.performItemClick(null, 0, 0);

		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// With fill, the unlock offer appends the watch-ad text to the unlock message and shows
		// its negative button, which is the one that watches the ad.
		assertEquals(app.getString(R.string.users_content_unlock_message) + "\n\n" + app.getString(R.string.watch_ad_content),
				shadowOf(offer).getMessage().toString());
		assertEquals(View.VISIBLE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		click(offer, AlertDialog.BUTTON_NEGATIVE);

		assertFalse(UsersContentActivity.isLocked(screen, paid));
	}

	@Test
	public void aWatchedAdRemovesTheSpeedEditorsWatermark() throws Exception {
		com.google.android.gms.ads.StandInAdNetwork.fill = true;
		Intent intent = pickFromMenu(R.id.menu_speed, Hosts.mediaStore().addOthersVideo(Hosts.clip(2), "Camera", "clip.mp4"));
		ReverseSpeedEditorActivity editor = Robolectric.buildActivity(ReverseSpeedEditorActivity.class, intent).setup().get();
		// The test waits until the player accepts seeks within the current item, so the watermark
		// check runs against a fully prepared editor.
		Hosts.await(() -> editor.player != null && editor.player.player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM), 30);
		assertEquals(View.VISIBLE, editor.watermarkText.getVisibility());

		editor.watermarkText.performClick();
		// Accepting the offer watches the ad; the watermark disappears asynchronously, hence the
		// wait on its visibility.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Hosts.await(() -> editor.watermarkText.getVisibility() == View.GONE, 10);
		assertFalse(editor.shouldShowWatermark());
	}

	/** The chooser's start with HD chosen and locked: the question how to go on. */
	private static AlertDialog startWithLockedHd(ReverseFrameChooser chooser) {
		// Opens the options dialog and picks HD; that pick opens a further dialog, which is
		// dismissed before options is closed and start is pressed, so the returned dialog is the
		// question start asks while HD is locked.
		chooser.findViewById(R.id.chooser_options).performClick();
		ReverseOptionsDialog options = (ReverseOptionsDialog) ShadowDialog.getLatestDialog();
		options.findViewById(R.id.options_hd_button).performClick();
		ShadowDialog.getLatestDialog().dismiss();
		options.findViewById(R.id.options_close).performClick();
		chooser.findViewById(R.id.chooser_start).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void hdIsUnlockedByAWatchedAdAndWithoutFillTheVideoIsMadeInSd() throws Exception {
		Hosts.mediaStore();
		Intent intent = pickFromMenu(R.id.menu_reverse, Uri.fromFile(Hosts.clip(1)));

		// No fill: the banner hides, watching gives nothing, the video is made in SD.
		ReverseFrameChooser chooser = Robolectric.buildActivity(ReverseFrameChooser.class, intent).setup().get();
		// The chooser sets up exactly one ad controller on creation.
		assertEquals(1, chooser.adControllers.size());
		// The neutral button goes on by watching an ad; without fill the banner view is added but
		// hidden and the task is made in SD.
		click(startWithLockedHd(chooser), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(1, chooser.bannerContainer.getChildCount());
		assertEquals(View.GONE, chooser.bannerContainer.getVisibility());
		assertFalse(chooser.editorTask.hd);
		Hosts.awaitStartedActivity(chooser, 120);

		// Only this SDK's fill is turned on, so the rewarded ad in the second chooser is delivered
		// and HD is unlocked for that task.
		com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork.fill = true;
		ReverseFrameChooser filled = Robolectric.buildActivity(ReverseFrameChooser.class, intent).setup().get();
		click(startWithLockedHd(filled), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(filled.isHdUnlocked());
		assertTrue(filled.editorTask.hd);
		Hosts.awaitStartedActivity(filled, 120);
	}
}
