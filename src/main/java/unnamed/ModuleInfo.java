/*
 * Parcelable value holding a named module, a version and a rolled-out flag. getVersion resolves
 * the version, and equals, hashCode, toString and writeToParcel all use that resolved value. Two
 * instances whose raw versionCode differs therefore still compare equal when their resolved
 * versions match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleInfo extends ParcelableBase {
	public static final Parcelable.Creator<ModuleInfo> CREATOR = new ParcelCreator(7);
    public final String name;
    public final long versionValue;
    public final int versionCode;
    public final boolean rolledOut;

    public final long getVersion() {
        // versionValue is used unless it is -1, in which case versionCode is used. For example,
        // versionValue -1 with versionCode 42 gives 42, and versionValue 7 with versionCode 42
        // gives 7.
        return this.versionValue == -1L ? this.versionCode : this.versionValue;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = false;
        if (o instanceof ModuleInfo) {
            final ModuleInfo moduleInfo = (ModuleInfo)o;
            if (!EqualityUtil.equal(this.name, moduleInfo.name)) {
                return b;
            }
            if (!(this.getVersion() == moduleInfo.getVersion())) {
                return b;
            }
            if (!(this.rolledOut == moduleInfo.rolledOut)) {
                return b;
            }
            return true;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three values that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[] { this.name, this.getVersion(), this.rolledOut });
    }

    @Override
    public final String toString() {
        final TokenCallback androidSdkVersion = new TokenCallback(this);
        androidSdkVersion.add(this.name, "name");
        androidSdkVersion.add(this.getVersion(), "version");
        androidSdkVersion.add(this.rolledOut, "is_fully_rolled_out");
        return androidSdkVersion.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = Logger2.beginObjectHeader(20293, parcel);
        Logger2.writeString(parcel, 1, this.name);
        // Field 2 carries the raw versionCode and field 3 the resolved version. Each is preceded
        // by a header whose size matches the int or long written after it, and the flag goes out
        // as int 1 or 0.
        Logger2.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        final long version = this.getVersion();
        Logger2.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        Logger2.writeHeader(parcel, 4, 4);
        parcel.writeInt((int)(this.rolledOut ? 1 : 0));
        Logger2.finishObjectHeader(start, parcel);
    }

    public ModuleInfo(final String s) {
        this.name = s;
        this.versionCode = -1;
        // With versionCode -1 and versionValue 1, getVersion returns 1 for a module created from a
        // name alone.
        this.versionValue = 1L;
        this.rolledOut = false;
    }

    public ModuleInfo(final String name, final int versionCode, final long versionValue, final boolean rolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionValue = versionValue;
        this.rolledOut = rolledOut;
    }
}
