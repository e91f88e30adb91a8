/*
 * Supplies the content helper that the inherited receiver logic works with, building a new
 * UsersContentHelper on each call.
 */
package com.mobile.bizo.reverse;

import android.content.Context;

import com.mobile.bizo.content.AbstractContentBootReceiver;
import com.mobile.bizo.content.ContentHelper;

public class ExampleVideosBootReceiver extends AbstractContentBootReceiver {

	@Override
	public final ContentHelper getContentHelper(Context context) {
		return new UsersContentHelper();
	}
	
}
