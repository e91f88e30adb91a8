package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of a timer carried in a parcel: its period (s), when it started (ms) and whether
 * it is running. The constructor reads the fields in the order writeToParcel writes them.
 */
public final class TimerState implements Parcelable {
    public static final Parcelable.Creator<TimerState> CREATOR = new ParcelableCreator(19);
    public final int periodSeconds;
    public final long startMillis;
    public final boolean running;

    public TimerState(Parcel parcel) {
        this.periodSeconds = parcel.readInt();
        this.startMillis = parcel.readLong();
        this.running = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.periodSeconds);
        dest.writeLong(this.startMillis);
        dest.writeInt(this.running ? 1 : 0);
    }
}
