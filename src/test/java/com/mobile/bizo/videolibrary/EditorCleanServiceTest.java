package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.mobile.bizo.reverse.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FfmpegManager;
import unnamed.StorageUtils;

/**
 * The cleanup the app's start runs: what a run that ended with the process left (its temporary
 * frames and parts, the saved ffmpeg pids) goes, the saved videos stay.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorCleanServiceTest {

	private static File file(File dir, String name) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(1);
		}
		return file;
	}

	@Test
	public void theStartRemovesTheFramesAndPartsOfAnEndedRun() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent cleanup = shadowOf(app).getNextStartedService();
		assertEquals(EditorCleanService.class.getName(), cleanup.getComponent().getClassName());

		File temp = StorageUtils.getTempDir(app);
		file(new File(temp, "frames_0"), "frame_0001.png");
		file(new File(temp, "videos"), "part_0.mp4");
		File oldFrames = file(new File(app.getFilesDir(), "frames_3"), "frame_0001.png").getParentFile();
		File video = file(StorageUtils.getOutputDir(app), "video_1.mp4");
		app.getSharedPreferences("ffmpeg_preferences", Context.MODE_PRIVATE).edit().putInt("pid_99999", 99999).commit();

		Robolectric.buildService(EditorCleanService.class, cleanup).create().startCommand(0, 1);
		Hosts.await(() -> temp.list().length == 0 && FfmpegManager.getSavedPids(app).isEmpty(), 20);
		assertTrue(!oldFrames.exists() && video.exists());
	}
}
