/*
 * Wraps one Intent as a Parcelable. writeToParcel opens an object header, writes the intent as
 * field 1 with the caller's flags, then closes the header at the recorded start.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcel extends AbstractParcelable {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentParcelCreator(2);

    public final Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = Logger2.beginObjectHeader(20293, parcel);
        Logger2.writeParcelable(parcel, 1, this.intent, i);
        Logger2.finishObjectHeader(start, parcel);
    }
}
