package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.VideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReverseVideoEditorTest {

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
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uri, VideoEditor.loadTask.videoUri);

		Intent chooser = Hosts.awaitStartedActivity(menu, 60);
		assertEquals(ReverseFrameChooser.class.getName(), chooser.getComponent().getClassName());
		File copied = new File(chooser.getStringExtra("videoPath"));
		assertTrue(copied.length() > 0);
		assertTrue(chooser.getLongExtra("durationMs", 0) > 1500);
	}
}
