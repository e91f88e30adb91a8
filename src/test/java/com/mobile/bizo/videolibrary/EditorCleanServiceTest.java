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
import java.nio.file.Files;

import unnamed.FfmpegManager;
import unnamed.StorageUtils;

/**
 * The cleanup after a processing run: the run's end starts it, and it removes the temporary frames
 * and parts and the saved ffmpeg pids; the saved videos stay.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorCleanServiceTest {

	@Test
	public void theEndOfARunStartsTheCleanupThatRemovesFramesAndPids() throws Exception {
		ReverseFrameChooser chooser = Hosts.chooser(2);
		// The run ends in a failure (making the video from the frames fails).
		Hosts.installFailing(chooser, new File(chooser.getFilesDir(), "temp/videos"), "Conversion failed!");
		chooser.findViewById(R.id.chooser_start).performClick();
		Hosts.await(() -> !FrameChooser.isRunning(), 120);
		// What a run that ended with its process would have left.
		File temp = StorageUtils.getTempDir(chooser);
		File frames = new File(temp, "frames_0");
		frames.mkdirs();
		Files.write(new File(frames, "frame_0001.png").toPath(), new byte[] {1});
		chooser.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit().putInt("pid_99999", 99999).commit();
		File oldFrames = new File(chooser.getFilesDir(), "frames_3");
		oldFrames.mkdirs();
		Files.write(new File(oldFrames, "frame_0001.png").toPath(), new byte[] {1});
		File video = new File(StorageUtils.getOutputDir(chooser), "video_1.mp4");
		video.getParentFile().mkdirs();
		Files.write(video.toPath(), new byte[] {1});

		Intent cleanup = shadowOf(chooser.getApplication()).getNextStartedService();
		assertEquals(EditorCleanService.class.getName(), cleanup.getComponent().getClassName());
		Robolectric.buildService(EditorCleanService.class, cleanup).create().startCommand(0, 1);
		Hosts.await(() -> temp.list().length == 0 && FfmpegManager.getSavedPids(chooser).isEmpty(), 20);
		assertTrue(!oldFrames.exists() && video.exists());
	}
}
