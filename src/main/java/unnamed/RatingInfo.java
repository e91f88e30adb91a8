package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rating carried in a parcel: its value (stars) and how many ratings it sums up.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class RatingInfo implements Parcelable {
    public static final Parcelable.Creator<RatingInfo> CREATOR = new ParcelableCreator(25);
    public final int value;
    public final int count;

    public RatingInfo(Parcel parcel) {
        this.value = parcel.readInt();
        this.count = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeInt(this.count);
    }
}
