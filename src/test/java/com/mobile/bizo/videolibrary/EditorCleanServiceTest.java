package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseFrameChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.FfmpegManager;
import unnamed.StorageUtils;

/** The cleanup after a processing run: the run's end starts it, and it removes the temporary frames. */
@RunWith(RobolectricTestRunner.class)
public class EditorCleanServiceTest {

	@Test
	public void aFailedRunsFramesAreRemovedByTheCleanupItsEndStarts() throws Exception {
		ReverseFrameChooser chooser = Hosts.chooser(2);
		// Making the video from the frames fails, after the frames were dumped.
		Hosts.installFailing(chooser, new File(chooser.getFilesDir(), "temp/videos"), "Conversion failed!");
		chooser.findViewById(R.id.chooser_start).performClick();
		Hosts.await(() -> !FrameChooser.isRunning(), 120);
		File temp = StorageUtils.getTempDir(chooser);
		File[] left = temp.listFiles((dir, name) -> name.startsWith("frames_"));
		assertTrue("no frames left by the failed run", left != null && left.length > 0);
		chooser.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit().putInt("pid_99999", 99999).commit();

		Intent cleanup = shadowOf(chooser.getApplication()).getNextStartedService();
		assertEquals(EditorCleanService.class.getName(), cleanup.getComponent().getClassName());
		Robolectric.buildService(EditorCleanService.class, cleanup).create().startCommand(0, 1);
		Hosts.await(() -> temp.list().length == 0 && FfmpegManager.getSavedPids(chooser).isEmpty(), 20);
	}
}
