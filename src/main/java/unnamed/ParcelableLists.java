/*
 * Carries a list of strings and a list of ParcelableItem objects across a Parcel. The constructor
 * reads them in the same order writeToParcel writes them, strings first, so both sides must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    public static final Creator<ParcelableLists> CREATOR = new ParcelableCreator(6);

    public final ArrayList strings;
    public final ArrayList items;
    public ParcelableLists(Parcel parcel) {
        this.strings = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ParcelableItem.CREATOR);
    }
    @Override
    public final int describeContents() {
        // The contents hold no file descriptors, so the flag mask is 0.
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.strings);
        dest.writeTypedList(this.items);
    }
}
