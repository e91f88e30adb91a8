package com.mobile.bizo.key;

/**
 * A task that runs in the background while screens attach to it and detach from it (with null).
 */
public interface BackgroundTask {
	void attach(TaskListener listener);

	void start();

	void cancelTask(boolean mayInterruptIfRunning);
}
