/*
 * Reacts to a finished download of example-video entries. It records how many entries arrived,
 * posts a notification when that number grew, and flags that a dialog should be shown.
 * onDataReceived does this through static helpers in ExampleVideosContentHelper, which keep their
 * state in shared preferences. The other callbacks do nothing, filterData passes the list through
 * unchanged, and parceling writes and reads no state.
 */
package com.mobile.bizo.videolibrary;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.ContentDataListener;

import java.util.List;
import java.util.Map;

public class ExampleVideosContentDataListener implements ContentDataListener {

  @Override
  public void onDataReceived(Context context, ConfigDataManager m, List<Map<String, String>> dl) {
    // The old count must be read before saveDownloadedCount overwrites it. For example, if 3 is
    // stored and dl holds 5 entries, a diff of 2 is saved and the notification is posted.
    int count = ExampleVideosContentHelper.getDownloadedCount(context);
    int newCount = dl.size();

    ExampleVideosContentHelper.saveDownloadedCount(context, newCount);

    if (newCount > count) {
      ExampleVideosContentHelper.showDownloadedNotification(context);
    }

    // The flag is set on every delivery, even when the count stayed the same or shrank.
    ExampleVideosContentHelper.setShowDialog(context, true);
  }

  @Override
  public void onDownloadFinished(Context context, ConfigDataManager m) {

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  public static final Parcelable.Creator<ExampleVideosContentDataListener> CREATOR = new Parcelable.Creator<ExampleVideosContentDataListener>() {
    @Override public ExampleVideosContentDataListener createFromParcel(Parcel in) {
      return new ExampleVideosContentDataListener(in);
    }

    @Override public ExampleVideosContentDataListener[] newArray(int size) {
      return new ExampleVideosContentDataListener[size];
    }
  };

  public ExampleVideosContentDataListener() {
  }

  public ExampleVideosContentDataListener(Parcel in) {
  }

  @Override
  public List<Map<String, String>> filterData(Context context, ConfigDataManager m, List<Map<String, String>> downloadedData) {
    return downloadedData;
  }
}
