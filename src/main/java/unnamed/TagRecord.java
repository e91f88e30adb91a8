package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A key and value carried in a parcel.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class TagRecord implements Parcelable {
    public static final Parcelable.Creator<TagRecord> CREATOR = new ParcelableCreator(16);
    public final String key;
    public final String value;

    public TagRecord(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
