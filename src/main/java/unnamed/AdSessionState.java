/*
 * Serializes a session record of title, subtitle, count, timestamp, extras and image URI into a
 * Parcel as numbered fields, and leaves reading to the shared creator.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdSessionState extends ParcelableBase {
	public static final Parcelable.Creator<AdSessionState> CREATOR = new ParcelableCreator(15);

	public String title;

	public String subtitle;

	public int count;

	public long timestamp;

	public Bundle extras;

	public Uri imageUri;

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The position returned here must be passed back to finishObjectHeader once every field is
		// written.
		int headerPosition = ParcelWriter.beginObjectHeader(20293, dest);
		ParcelWriter.writeString(dest, 1, this.title);
		ParcelWriter.writeString(dest, 2, this.subtitle);
		int count = this.count;
		// Fixed-size fields get an explicit header whose last argument is the byte width: 4 for
		// the int, 8 for the long.
		ParcelWriter.writeHeader(dest, 3, 4);
		dest.writeInt(count);
		long timestamp = this.timestamp;
		ParcelWriter.writeHeader(dest, 4, 8);
		dest.writeLong(timestamp);
		Bundle bundle = this.extras;
		// A null extras bundle is written as an empty Bundle, so field 5 is present in every
		// parcel.
		if (bundle == null) {
			bundle = new Bundle();
		}
		ParcelWriter.writeBundle(dest, 5, bundle);
		ParcelWriter.writeParcelable(dest, 6, this.imageUri, flags);
		ParcelWriter.finishObjectHeader(headerPosition, dest);
	}
}
