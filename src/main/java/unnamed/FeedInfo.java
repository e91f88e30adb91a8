package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A feed carried in a parcel: its id, title and item count.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class FeedInfo implements Parcelable {
    public static final Parcelable.Creator<FeedInfo> CREATOR = new ParcelableCreator(22);
    public final String id;
    public final String title;
    public final int itemCount;

    public FeedInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.itemCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.itemCount);
    }
}
