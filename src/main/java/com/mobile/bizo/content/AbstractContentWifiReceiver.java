/*
 * Requests a content download through the subclass's ContentHelper when a Wi-Fi broadcast carries
 * network info that reports a connection; missing info, a disconnected network or a null helper
 * skips the request.
 */
package com.mobile.bizo.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public abstract class AbstractContentWifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info == null || !info.isConnected()) {
            return;
        }

        ContentHelper contentHelper = getContentHelper(context);
        if (contentHelper != null) {
            contentHelper.requestDownload(context);
        }
    }

    public abstract ContentHelper getContentHelper(Context context);
}
