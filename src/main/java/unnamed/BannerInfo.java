package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner carried in a parcel: its id, image uri and the link it opens.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class BannerInfo implements Parcelable {
    public static final Parcelable.Creator<BannerInfo> CREATOR = new ParcelableCreator(26);
    public final String id;
    public final String imageUri;
    public final String link;

    public BannerInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.imageUri = parcel.readString();
        this.link = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imageUri);
        dest.writeString(this.link);
    }
}
