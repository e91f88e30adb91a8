package com.mobile.bizo.key;

/**
 * The screen a BackgroundTask reports to: the task's title when it starts and its result at the
 * end.
 */
public interface TaskListener {
	void onTaskStarted(String title, int progress);

	void onTaskFinished(TaskResult result);
}
