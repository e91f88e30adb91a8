package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The saved state of one back-stack transaction: its operations (as ints), the ids of the
 * fragments they touch, its name and index and whether it may be reordered. The constructor reads
 * the fields in the order writeToParcel writes them.
 */
public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableCreator(5);
    public final int[] ops;
    public final ArrayList<String> fragmentWhos;
    public final String name;
    public final int index;
    public final boolean reorderingAllowed;

    public ParcelableItem(Parcel parcel) {
        this.ops = parcel.createIntArray();
        this.fragmentWhos = parcel.createStringArrayList();
        this.name = parcel.readString();
        this.index = parcel.readInt();
        this.reorderingAllowed = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.ops);
        dest.writeStringList(this.fragmentWhos);
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
