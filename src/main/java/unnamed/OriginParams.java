/*
 * Holds a named event with its parameters, origin and timestamp as a parcelable value. The copying
 * constructor keeps the name, params and origin of another instance but takes a new timestamp.
 * writeToParcel hands serialization to SafeParcelCreator, and CREATOR is a SafeParcelCreator built
 * with selector 13.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OriginParams extends SafeParcelableBase {
    public static final Parcelable.Creator<OriginParams> CREATOR = new SafeParcelCreator(13);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public OriginParams(OriginParams originParams, long j) {
        // Rejects a null source before any of its fields is read.
        SdkUtils2.checkNotNull(originParams);
        this.name = originParams.name;
        this.params = originParams.params;
        this.origin = originParams.origin;
        this.timestamp = j;
    }

    @Override // java.lang.Object
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        String origin = this.origin;
        int length = String.valueOf(origin).length();
        String name = this.name;
        int length2 = paramsText.length();
        // Capacity is the three value lengths plus 8 for ",params=" and 13 for "origin=" with
        // ",name=". For origin "app", name "ev" and params "{}" it is 2+8+2+3+13 = 28, which is
        // exactly the length of the result.
        StringBuilder sb = new StringBuilder(length2 + 8 + String.valueOf(name).length() + length + 13);
        FrameNameFormat.appendAll(sb, "origin=", origin, ",name=", name);
        return FileNameFormatter.appendAndBuild(",params=", paramsText, sb);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        SafeParcelCreator.writeToParcel(this, parcel, i);
    }

    public OriginParams(String name, EventParams params, String origin, long j) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = j;
    }
}
