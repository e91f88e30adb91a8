package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelled value of a kind the creator does not know: its payload is kept as a bundle.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class UnknownInfo implements Parcelable {
    public static final Parcelable.Creator<UnknownInfo> CREATOR = new ParcelableCreator(29);
    public final Bundle payload;

    public UnknownInfo(Parcel parcel) {
        this.payload = parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.payload);
    }
}
