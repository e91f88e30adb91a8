package com.mobile.bizo.videolibrary;

/**
 * Per-activity helper that the application creates for each BaseActivity
 * (VideoLibraryApp.createActivityHelper); apps override that factory to add behaviour.
 */
public class BaseActivityHelper {
	protected final BaseActivity activity;

	public BaseActivityHelper(BaseActivity activity) {
		this.activity = activity;
	}
}
