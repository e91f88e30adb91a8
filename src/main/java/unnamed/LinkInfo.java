package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link carried in a parcel: its url and the text shown for it.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class LinkInfo implements Parcelable {
    public static final Parcelable.Creator<LinkInfo> CREATOR = new ParcelableCreator(27);
    public final String url;
    public final String text;

    public LinkInfo(Parcel parcel) {
        this.url = parcel.readString();
        this.text = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.text);
    }
}
