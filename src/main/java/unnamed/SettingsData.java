package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Settings kept in two forms.
 * <p>A badge's saved state (parcelled, ParcelableCreator type 7): b its resource id, c and d the
 * background and text colours (null when unset), e the alpha, f the number and g the maximum
 * character count (-2 when unset), h the number's locale, i the description without a number,
 * j the quantity-strings resource, l the gravity, m whether it is visible and n to s its offsets.
 * <p>Crash-reporting settings read from JSON: when they expire, how long they may be cached and the
 * JSON itself.
 */
public final class SettingsData implements Parcelable {
    public static final Parcelable.Creator<SettingsData> CREATOR = new ParcelableCreator(7);

    public int b;
    public Integer c;
    public Integer d;
    public int e;
    public int f;
    public int g;
    public Locale h;
    public String i;
    public int j;
    public Integer l;
    public Boolean m;
    public Integer n;
    public Integer o;
    public Integer p;
    public Integer q;
    public Integer r;
    public Integer s;

    public long expiresAtMillis;
    public int cacheDurationSeconds;
    public JSONObject json;

    /** A badge state for the resource id b. */
    public SettingsData(int b) {
        this.b = b;
    }

    public SettingsData(long expiresAtMillis, int cacheDurationSeconds, JSONObject json) {
        this.expiresAtMillis = expiresAtMillis;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the badge state in the order ParcelableCreator type 7 reads it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.b);
        dest.writeSerializable(this.c);
        dest.writeSerializable(this.d);
        dest.writeInt(this.e);
        dest.writeInt(this.f);
        dest.writeInt(this.g);
        dest.writeString(this.i);
        dest.writeInt(this.j);
        dest.writeSerializable(this.l);
        dest.writeSerializable(this.n);
        dest.writeSerializable(this.o);
        dest.writeSerializable(this.p);
        dest.writeSerializable(this.q);
        dest.writeSerializable(this.r);
        dest.writeSerializable(this.s);
        dest.writeSerializable(this.m);
        dest.writeSerializable(this.h);
    }
}
