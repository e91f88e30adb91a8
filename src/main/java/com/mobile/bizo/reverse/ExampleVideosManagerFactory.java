/*
 * Returns the application's example-videos data manager; the given Application must be a
 * ReverseApp or the cast throws ClassCastException.
 */
package com.mobile.bizo.reverse;

import android.app.Application;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.IContentDataManagerFactory;

public class ExampleVideosManagerFactory implements IContentDataManagerFactory {

	private static final long serialVersionUID = 1L;

	@Override
	public final ConfigDataManager createDataManager(Application context) {
		return ((ReverseApp)context).getExampleVideosDataManager();
	}

}
