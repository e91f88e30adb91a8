package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video quality carried in a parcel: its label, size in pixels and bitrate (bit/s).
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class QualityInfo implements Parcelable {
    public static final Parcelable.Creator<QualityInfo> CREATOR = new ParcelableCreator(13);
    public final String label;
    public final int width;
    public final int height;
    public final int bitrate;

    public QualityInfo(Parcel parcel) {
        this.label = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.bitrate = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.bitrate);
    }
}
