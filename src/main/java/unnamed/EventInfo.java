package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event carried in a parcel: its name, when it happened (ms) and its parameters.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class EventInfo implements Parcelable {
    public static final Parcelable.Creator<EventInfo> CREATOR = new ParcelableCreator(2);
    public final String name;
    public final long timestampMillis;
    public final Bundle params;

    public EventInfo(Parcel parcel) {
        this.name = parcel.readString();
        this.timestampMillis = parcel.readLong();
        this.params = parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.timestampMillis);
        dest.writeBundle(this.params);
    }
}
