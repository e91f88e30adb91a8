/*
 * Reacts to example-video data updates. It passes existing data through unfiltered, records the
 * new item count, posts a download notification when the count grew, and flags the downloaded
 * dialog. It holds no state, so parceling writes nothing and the creator builds a fresh instance.
 */
package com.mobile.bizo.reverse;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.ContentDataListener;

import java.util.List;
import java.util.Map;

public class ExampleVideosContentDataListener implements ContentDataListener {

	public ExampleVideosContentDataListener() {
	}

	@Override
	public final List<Map<String, String>> filterData(Context context, ConfigDataManager dataManager, List<Map<String, String>> existingData) {
		return existingData;
	}

	@Override
	public final void onDataReceived(Context context, ConfigDataManager dataManager, List<Map<String, String>> updatedData) {
		// Must be read before saveDownloadedCount overwrites the stored count. For example, a
		// stored 3 with 5 received stores a diff of 2 and notifies, while 5 followed by 4 stores a
		// diff of -1 and stays silent.
		int downloadedCount = ExampleVideosContentHelper.getDownloadedCount(context);
		int currentCount = updatedData.size();
		
		ExampleVideosContentHelper.saveDownloadedCount(context, currentCount);
		
		if(currentCount > downloadedCount) {
			ExampleVideosContentHelper.showDownloadedNotification(context);
		}
		// Set on every update, even when the count did not grow; opening ExamplesActivity clears
		// it.
		ExampleVideosContentHelper.setShowDownloadedDialog(context, true);
	}

	@Override
	public final void onDownloadFinished(Context context, ConfigDataManager dataManager) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public static final Parcelable.Creator<ExampleVideosContentDataListener> CREATOR = new Parcelable.Creator<ExampleVideosContentDataListener>() {
		@Override
		public ExampleVideosContentDataListener createFromParcel(Parcel in) {
			return new ExampleVideosContentDataListener(in);
		}
		
		@Override
		public ExampleVideosContentDataListener[] newArray(int size) {
			return new ExampleVideosContentDataListener[size];
		}
	};

	private ExampleVideosContentDataListener(Parcel in) {
		
	}
	
}
