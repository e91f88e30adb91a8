package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the tagged (safe-parcel) format: they carry no file
 * descriptors, so describeContents is 0.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
