/*
 * Value holder for a context, a configuration list, a network extras bundle and an optional
 * AdSize, with equality, hash and text built from all four.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import java.util.List;

public final class RtbSignalData {

    public final Context context;
    public final List configurations;
    public final Bundle networkExtras;
    public final AdSize adSize;

    public RtbSignalData(Context context, List configurations, Bundle networkExtras, AdSize adSize) {
        this.context = context;
        this.configurations = configurations;
        this.networkExtras = networkExtras;
        this.adSize = adSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RtbSignalData)) return false;
        // context and configurations are compared by calling equals on this object's own fields,
        // so those must be non-null; extras and adSize go through ObjectsUtil.areEqual.
        return context.equals(((RtbSignalData) obj).context) && configurations.equals(((RtbSignalData) obj).configurations) && ObjectsUtil.areEqual(networkExtras, ((RtbSignalData) obj).networkExtras) && ObjectsUtil.areEqual(adSize, ((RtbSignalData) obj).adSize);
    }

    public final int hashCode() {
        int hashCode = FileNameFormatter.combineHash(context.hashCode() * 31,
                31,
                configurations
        );

        // networkExtras.hashCode is called directly, so it needs a non-null bundle.
        hashCode = ((networkExtras.hashCode() + hashCode) * 31);

        AdSize adSize = this.adSize;

        // adSize adds the hash of its field e, or 0 when adSize is null.
        hashCode += ((adSize == null) ? 0 : adSize.e.hashCode());

        return hashCode;
    }

    public final String toString() {
        return "RtbSignalData(context=" + this.context + ", configurations=" + this.configurations + ", networkExtras=" + this.networkExtras + ", adSize=" + this.adSize + ")";
    }
}
