package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag and its numeric value. In a parcel the tag comes first, then the value (ParcelableCreator
 * type 4 reads them in that order).
 */
public final class TagItem implements Parcelable {
    public static final Parcelable.Creator<TagItem> CREATOR = new ParcelableCreator(4);
    public final int value;
    public final String tag;

    public TagItem(int value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeInt(this.value);
    }
}
