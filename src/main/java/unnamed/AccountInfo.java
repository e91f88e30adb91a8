package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account carried in a parcel: its name and type.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class AccountInfo implements Parcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableCreator(10);
    public final String name;
    public final String type;

    public AccountInfo(Parcel parcel) {
        this.name = parcel.readString();
        this.type = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
    }
}
