package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to start an IntentSender for a result: the sender, the fill-in intent (may be null)
 * and the flag mask and values applied to it. ParcelableCreator type 28 reads the fields in the
 * order writeToParcel writes them.
 */
public final class PendingIntentInfo implements Parcelable {
    public static final Parcelable.Creator<PendingIntentInfo> CREATOR = new ParcelableCreator(28);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public PendingIntentInfo(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
