package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The saved state of a fragment manager: b the active fragments' ids, c the added ones, d the back
 * stack, e the back-stack index, f the primary navigation fragment's id, g and h the saved back
 * stacks (their names and states) and i the requests still waiting for a result. ParcelableCreator
 * type 21 reads the fields in the order writeToParcel writes them.
 */
public final class PlaylistInfo implements Parcelable {
    public static final Parcelable.Creator<PlaylistInfo> CREATOR = new ParcelableCreator(21);
    public ArrayList b;
    public ArrayList c;
    public ParcelableItem[] d;
    public int e;
    public String f;
    public ArrayList g;
    public ArrayList h;
    public ArrayList i;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.b);
        dest.writeStringList(this.c);
        dest.writeTypedArray(this.d, flags);
        dest.writeInt(this.e);
        dest.writeString(this.f);
        dest.writeStringList(this.g);
        dest.writeTypedList(this.h);
        dest.writeTypedList(this.i);
    }
}
