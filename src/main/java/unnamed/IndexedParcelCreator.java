package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A creator for parcelables written in the tagged format of ParcelWriter; kind picks the class.
 * Kind 20 is StatusListParcel: field 1 its status code, field 2 its entries. Fields may come in
 * any order, unknown ones are skipped and absent ones keep 0 or null.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    /** The size of the field whose header was just read; 0xFFFF in the header means it follows. */
    private static int fieldSize(int header, Parcel parcel) {
        int size = (header >>> 16) & 0xFFFF;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 20: {
                int header = parcel.readInt();
                if ((header & 0xFFFF) != 20293) {
                    throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
                }
                int size = fieldSize(header, parcel);
                int end = parcel.dataPosition() + size;
                int statusCode = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();
                    int fieldSize = fieldSize(fieldHeader, parcel);
                    int fieldStart = parcel.dataPosition();
                    switch (fieldHeader & 0xFFFF) {
                        case 1:
                            statusCode = parcel.readInt();
                            break;
                        case 2:
                            entries = parcel.readArrayList(StatusListParcel.class.getClassLoader());
                            break;
                        default:
                            break;
                    }
                    parcel.setDataPosition(fieldStart + fieldSize);
                }
                if (parcel.dataPosition() != end) {
                    throw new IllegalArgumentException("Overread allowed size end=" + end);
                }
                return new StatusListParcel(statusCode, entries);
            }
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 20:
                return new StatusListParcel[size];
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }
}
