package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes objects in the tagged parcel format that CoroutineLauncher reads: each field starts with
 * a header int whose low 16 bits are the field id and whose high 16 bits are the field's size in
 * bytes; a size of 0xFFFF means the size follows as its own int. An object is written as field
 * 20293 of variable size holding its fields.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes the header of field id with a fixed size, e.g. 4 for an int or 8 for a long. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /**
     * Starts a field of variable size: its header and a size placeholder. Returns the position
     * where the field's data starts, for {@link #finishObjectHeader}.
     */
    public static int beginObjectHeader(int id, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends the field started at start: writes its size into the placeholder. */
    public static void finishObjectHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a string field; a null string writes nothing, so the reader keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        parcel.writeString(value);
        finishObjectHeader(start, parcel);
    }

    /** Writes a bundle field; a null bundle writes nothing. */
    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        parcel.writeBundle(value);
        finishObjectHeader(start, parcel);
    }

    /** Writes a parcelable field with its own writeToParcel; a null value writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(start, parcel);
    }

    /** Writes a list field with Parcel.writeList; a null list writes nothing. */
    public static void writeList(Parcel parcel, List value, int id) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        parcel.writeList(value);
        finishObjectHeader(start, parcel);
    }
}
