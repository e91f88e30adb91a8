package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device description carried in a parcel: model, manufacturer and SDK level.
 * The constructor reads the fields in the order writeToParcel writes them.
 */
public final class DeviceInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new ParcelableCreator(1);
    public final String model;
    public final String manufacturer;
    public final int sdkInt;

    public DeviceInfo(Parcel parcel) {
        this.model = parcel.readString();
        this.manufacturer = parcel.readString();
        this.sdkInt = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeString(this.manufacturer);
        dest.writeInt(this.sdkInt);
    }
}
