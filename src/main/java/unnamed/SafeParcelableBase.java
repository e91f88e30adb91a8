package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables whose creator also writes them (see SafeParcelCreator): they carry no
 * file descriptors, so describeContents is 0.
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
