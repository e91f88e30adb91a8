/*
 * Asks the app-supplied ContentHelper to request a content download on each broadcast received; if
 * a subclass's getContentHelper returns null, the broadcast does nothing.
 */
package com.mobile.bizo.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractContentBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ContentHelper contentHelper = getContentHelper(context);
        if (contentHelper == null) {
            return;
        }
        contentHelper.requestDownload(context);
    }

    public abstract ContentHelper getContentHelper(Context context);
}
