package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category carried in a parcel: its id and name.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class CategoryInfo implements Parcelable {
    public static final Parcelable.Creator<CategoryInfo> CREATOR = new ParcelableCreator(23);
    public final String id;
    public final String name;

    public CategoryInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
