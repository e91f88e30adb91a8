package com.mobile.bizo.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable into bytes and back. The class name is written with the data, so unmarshall
 * rebuilds the same (sub)class through its CREATOR.
 */
public class ParcelableUtil {

	public static byte[] marshall(Parcelable parcelable) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.writeParcelable(parcelable, 0);
			return parcel.marshall();
		} finally {
			parcel.recycle();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Parcelable> T unmarshall(byte[] bytes, ClassLoader classLoader) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			return (T) parcel.readParcelable(classLoader);
		} finally {
			parcel.recycle();
		}
	}
}
