package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request started for a fragment (a permission request or an IntentSender): the fragment's who
 * id and the request code. Pending requests are queued in this form and parcelled with the
 * fragment manager's state (ParcelableCreator type 20 reads who, then requestCode).
 */
public final class ChannelInfo implements Parcelable {
    public static final Parcelable.Creator<ChannelInfo> CREATOR = new ParcelableCreator(20);
    public String who;
    public int requestCode;

    public ChannelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.who);
        dest.writeInt(this.requestCode);
    }
}
