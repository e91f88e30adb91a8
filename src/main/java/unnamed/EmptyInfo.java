package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable without fields: it writes nothing and is rebuilt from nothing.
 */
public final class EmptyInfo implements Parcelable {
    public static final Parcelable.Creator<EmptyInfo> CREATOR = new ParcelableCreator(17);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
