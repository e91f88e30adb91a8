/*
 * Saves a view's checked flag on top of the parent view state for a Parcel, and CREATOR comes from
 * ParcelableCreator with selector 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedCheckState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new ParcelableCreator(3);
    public boolean checked;

    @Override // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The flag is written as one byte, 1 or 0, after the superclass data, so a reader must
        // consume the parent state first.
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public SavedCheckState(Parcel parcel) {
        super(parcel);
    }

    public SavedCheckState(Parcelable parcelable) {
        super(parcelable);
    }
}
