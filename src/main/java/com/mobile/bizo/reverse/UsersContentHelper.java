/*
 * Parcelable content helper that connects the shared example-video helper logic to
 * UsersContentDownloadingService as its worker, under the work name "UsersContentHelper". CREATOR
 * rebuilds an instance through the Parcel constructor.
 */
package com.mobile.bizo.reverse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.ListenableWorker;

public class UsersContentHelper extends ExampleVideosContentHelper implements Parcelable {

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UsersContentHelper> CREATOR =
			new Parcelable.Creator<UsersContentHelper>() {
				public UsersContentHelper createFromParcel(Parcel source) {
					return new UsersContentHelper(source);
				}

				public UsersContentHelper[] newArray(int size) {
					return new UsersContentHelper[size];
				}
			};

	public UsersContentHelper() {
		super();
	}

	/**
	 * Only the base class reads from the parcel; this subclass adds no fields of its own.
	 */
	public UsersContentHelper(Parcel in) {
		super(in);
	}

	@Override
	protected final Class<? extends ListenableWorker> getDownloadingServiceClass() {
		return UsersContentDownloadingService.class;
	}

	@Override
	protected final String getWorkName() {
		return "UsersContentHelper";
	}
}
