package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes OriginParams in the tagged format of ParcelWriter: field 2 the name, 3 the
 * event's parameters, 4 the origin and 5 the time (ms). Fields may come in any order, unknown ones
 * are skipped and absent ones keep null or 0. kind names the parcelable class (13 for
 * OriginParams).
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void writeToParcel(OriginParams value, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, value.name);
        ParcelWriter.writeBundle(parcel, 3, value.params != null ? value.params.params : null);
        ParcelWriter.writeString(parcel, 4, value.origin);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(value.timestamp);
        ParcelWriter.finishObjectHeader(start, parcel);
    }

    /** The size of the field whose header was just read; 0xFFFF in the header means it follows. */
    private static int fieldSize(int header, Parcel parcel) {
        int size = (header >>> 16) & 0xFFFF;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = fieldSize(header, parcel) + parcel.dataPosition();
        String name = null;
        Bundle params = null;
        String origin = null;
        long timestamp = 0L;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int size = fieldSize(fieldHeader, parcel);
            int fieldStart = parcel.dataPosition();
            switch (fieldHeader & 0xFFFF) {
                case 2:
                    name = parcel.readString();
                    break;
                case 3:
                    params = parcel.readBundle(SafeParcelCreator.class.getClassLoader());
                    break;
                case 4:
                    origin = parcel.readString();
                    break;
                case 5:
                    timestamp = parcel.readLong();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldStart + size);
        }
        EventParams eventParams = params != null ? new EventParams(null, origin, "", name, 0L, 0L, params) : null;
        return new OriginParams(name, eventParams, origin, timestamp);
    }

    @Override
    public Object[] newArray(int size) {
        return new OriginParams[size];
    }
}
