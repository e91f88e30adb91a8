/*
 * Parcelable that pairs a status code with a list of entries, written as numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class StatusListParcel extends ParcelableBase {

	public static final Parcelable.Creator<StatusListParcel> CREATOR = new IndexedParcelCreator(20);

	public final int statusCode;

	public List entries;

	public StatusListParcel(int statusCode, List entries) {
		this.statusCode = statusCode;
		this.entries = entries;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The returned position is used to close the object after both fields are written.
		int headerPosition = ParcelWriter.beginObjectHeader(20293, dest);
		// The int goes under field 1 with a 4-byte header, and the list follows as field 2.
		ParcelWriter.writeHeader(dest, 1, 4);
		dest.writeInt(this.statusCode);
		ParcelWriter.writeList(dest, this.entries, 2);
		ParcelWriter.finishObjectHeader(headerPosition, dest);
	}
}
