/*
 * Wraps an Android activity result code and an optional Intent so it can be written to a Parcel.
 * The static CREATOR, not this class, does the reading.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
  public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreator(0);
  public final Intent data;
  public final int resultCode;

  public ActivityResult(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
    int code = this.resultCode;
    // -1 and 0 are Android's RESULT_OK and RESULT_CANCELED values, so they print by name; any
    // other code prints as its number.
    String str = code != -1 ? code != 0 ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK";
    sb.append(str);
    sb.append(", data=");
    sb.append(this.data);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Throws NullPointerException at once if dest is null.
    dest.getClass();
    dest.writeInt(this.resultCode);
    Intent intent = this.data;
    // Writes a 1/0 presence flag before the Intent, so the reader knows whether an Intent follows.
    dest.writeInt(intent != null ? 1 : 0);
    if (intent != null) {
      intent.writeToParcel(dest, flags);
    }
  }
}
