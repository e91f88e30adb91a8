package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state that carries one additional Parcelable.
 */
public final class SavedStateWithParcel extends SavedStateBase {

    /**
     * The saved Parcelable data.
     */
    public Parcelable parcelable;

    public static final Parcelable.Creator<SavedStateWithParcel> CREATOR = new StateCreator(3);

    /**
     * Constructs an instance with a parcelable.
     *
     * @param parcelable the parcelable to save
     */
    public SavedStateWithParcel(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * Constructs an instance from a Parcel.
     *
     * @param parcel source parcel
     * @param loader class loader to use (may be null)
     */
    public SavedStateWithParcel(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        if (loader == null) {
            loader = androidx.recyclerview.widget.m.class.getClassLoader();
        }

        this.parcelable = parcel.readParcelable(loader);
    }

    /**
     * Writes this object to a Parcel.
     *
     * @param destination destination Parcel
     * @param flags flags passed on to the parent state
     */
    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        super.writeToParcel(destination, flags);
        destination.writeParcelable(this.parcelable, 0);
    }
}
