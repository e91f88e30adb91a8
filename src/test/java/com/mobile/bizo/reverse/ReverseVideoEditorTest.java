/*
 * Checks the launcher screen ReverseVideoEditor: that the app's launch intent resolves to it, the
 * text of its menu entries, its overflow items, the reverse pick that loads and copies a clip and
 * then opens ReverseFrameChooser, and the one-time notice of examples downloaded while it was
 * open. startLauncher goes through the package manager's launch intent rather than naming the
 * activity, so the test also catches a change of launcher in the manifest. The examples test
 * drives the download by running pending work by hand between two pause and resume cycles of the
 * same controller.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.mobile.bizo.key.KeyActivity;
import com.mobile.bizo.mail.MailActivity;
import com.mobile.bizo.moreapps.MoreAppsActivity;
import com.mobile.bizo.videolibrary.AboutActivity;
import com.mobile.bizo.videolibrary.GalleryActivity;
import com.mobile.bizo.videolibrary.VideoEditor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReverseVideoEditorTest {

	/**
	 * JUnit calls this static method once, before the first test of the class, so Hosts.servers()
	 * has run first.
	 */
	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	private static ReverseVideoEditor startLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ReverseVideoEditor.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(ReverseVideoEditor.class, launcher).setup().get();
	}

	@Test
	public void theStartShowsTheMenuThroughReverseApp() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ReverseApp);
		ReverseVideoEditor menu = startLauncher();

		assertEquals("Reverse a video", ((TextView) menu.findViewById(R.id.menu_reverse)).getText().toString());
		assertEquals("Edit a video", ((TextView) menu.findViewById(R.id.menu_edit)).getText().toString());
		assertEquals("Change the speed", ((TextView) menu.findViewById(R.id.menu_speed)).getText().toString());
		assertEquals("Reverse your voice", ((TextView) menu.findViewById(R.id.menu_voice)).getText().toString());
	}

	@Test
	public void aVideoPickedThroughTheMenuIsCopiedAndOpensTheChooser() throws Exception {
		ReverseVideoEditor menu = startLauncher();
		Hosts.install(menu);
		menu.findViewById(R.id.menu_reverse).performClick();

		ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("video/*", pick.intent.getType());
		shadowOf(menu).getNextStartedActivity();

		Uri uri = Uri.fromFile(Hosts.clip(2));
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// Idling first lets the result handler create the load task, whose uri must be the picked
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uri, VideoEditor.loadTask.videoUri);

		Intent chooser = Hosts.awaitStartedActivity(menu, 60);
		assertEquals(ReverseFrameChooser.class.getName(), chooser.getComponent().getClassName());
		// The chooser receives the copied file's path, which must not be empty, and a duration
		// above 1500 ms for the 2 s clip.
		File copied = new File(chooser.getStringExtra("videoPath"));
		assertTrue(copied.length() > 0);
		assertTrue(chooser.getLongExtra("durationMs", 0) > 1500);
	}

	@Test
	public void theOverflowMenuOpensEachScreenByItsTitle() {
		ReverseVideoEditor menu = Hosts.launcher().get();
		Menu options = shadowOf(menu).getOptionsMenu();
		// screens and titles are parallel arrays in menu order; each item must open its screen,
		// which must then build and show.
		Class<?>[] screens = {GalleryActivity.class, AboutActivity.class, MoreAppsActivity.class, MailActivity.class, KeyActivity.class};
		String[] titles = {"My videos", "About", "More apps", "Contact us", "Unlock key"};
		assertEquals(titles.length, options.size());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], options.getItem(i).getTitle().toString());
			assertTrue(options.performIdentifierAction(options.getItem(i).getItemId(), 0));
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertTrue(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get().getWindow().getDecorView().isShown());
		}
	}

	@Test
	public void examplesDownloadedWhileTheAppIsOpenAreToldOnceOnTheNextResume() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.online(app);
		Hosts.startProviders(app);
		ActivityController<ReverseVideoEditor> menu = Hosts.launcher();
		// The download and its pending work run while the menu is resumed; the count read from the
		// dao is the number the notice must show.
		new UsersContentHelper().requestDownload(app);
		Hosts.runPendingWork(app, "UsersContentHelper");
		int downloaded = ((ReverseApp) app).getExampleVideoDao().getVideos(false, false).size();

		// Dialogs are reset so only one raised on this resume is found.
		ShadowAlertDialog.reset();
		menu.pause().resume();
		AlertDialog told = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New example videos downloaded: " + downloaded, shadowOf(told).getMessage().toString());

		// A second pause and resume shows no dialog, so the notice is given only once.
		ShadowAlertDialog.reset();
		menu.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
