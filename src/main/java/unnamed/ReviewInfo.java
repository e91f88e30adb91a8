package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review carried in a parcel: its author, text, rating (stars) and time (ms).
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class ReviewInfo implements Parcelable {
    public static final Parcelable.Creator<ReviewInfo> CREATOR = new ParcelableCreator(24);
    public final String author;
    public final String text;
    public final int rating;
    public final long timestampMillis;

    public ReviewInfo(Parcel parcel) {
        this.author = parcel.readString();
        this.text = parcel.readString();
        this.rating = parcel.readInt();
        this.timestampMillis = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeString(this.text);
        dest.writeInt(this.rating);
        dest.writeLong(this.timestampMillis);
    }
}
