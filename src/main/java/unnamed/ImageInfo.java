package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image reference carried in a parcel: its uri and size in pixels.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class ImageInfo implements Parcelable {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new ParcelableCreator(8);
    public final String uri;
    public final int width;
    public final int height;

    public ImageInfo(Parcel parcel) {
        this.uri = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
