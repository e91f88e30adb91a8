/*
 * Callbacks that must be Parcelable, so a ContentHelper can carry them through its parcel: filter
 * downloaded rows of key-value maps, receive the data, and learn when a download finished.
 */
package com.mobile.bizo.content;

import android.content.Context;
import android.os.Parcelable;

import com.mobile.bizo.common.ConfigDataManager;

import java.util.List;
import java.util.Map;

public interface ContentDataListener extends Parcelable {

    List<Map<String, String>> filterData(Context context, ConfigDataManager dataManager, List<Map<String, String>> data);

    void onDataReceived(Context context, ConfigDataManager dataManager, List<Map<String, String>> data);

    void onDownloadFinished(Context context, ConfigDataManager dataManager);
}
