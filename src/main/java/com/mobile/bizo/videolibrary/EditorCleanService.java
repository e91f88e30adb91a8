package com.mobile.bizo.videolibrary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import unnamed.ActionTask;
import unnamed.EditorJob;
import unnamed.StorageUtils;

/**
 * Cleans up after processing: deletes the temporary frames and forgets the ffmpeg processes saved
 * for the run. Started once a run has ended; it works on a thread of its own and stops itself.
 */
public class EditorCleanService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ActionTask(new EditorJob(EditorCleanService.this), 18).run();
				stopSelf(startId);
			}
		}, "EditorCleanService").start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Deletes the temporary frames: what the temp folder holds and the frames_0 to frames_7
	 * folders of the reverse editor.
	 */
	public static void release(Context context) {
		File[] temp = StorageUtils.getTempDir(context).listFiles();
		if (temp != null) {
			for (File file : temp) {
				delete(file);
			}
		}
		for (int i = 0; i < 8; i++) {
			delete(new File(context.getFilesDir(), "frames_" + i));
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
