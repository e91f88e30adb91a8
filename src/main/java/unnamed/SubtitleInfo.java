package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle track carried in a parcel: its language, label and uri.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class SubtitleInfo implements Parcelable {
    public static final Parcelable.Creator<SubtitleInfo> CREATOR = new ParcelableCreator(14);
    public final String language;
    public final String label;
    public final String uri;

    public SubtitleInfo(Parcel parcel) {
        this.language = parcel.readString();
        this.label = parcel.readString();
        this.uri = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.label);
        dest.writeString(this.uri);
    }
}
