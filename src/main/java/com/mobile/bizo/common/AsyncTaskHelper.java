package com.mobile.bizo.common;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the shared thread pool, so several downloads can run at the same time instead
 * of queueing on AsyncTask's serial executor.
 */
public class AsyncTaskHelper {

	@SafeVarargs
	public static <P, G, R> AsyncTask<P, G, R> executeAsyncTaskParallel(AsyncTask<P, G, R> task, P... params) {
		return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
