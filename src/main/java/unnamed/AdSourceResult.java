/*
 * Immutable value describing the outcome of one ad source: the adapter name, the latency, an
 * optional error, a credentials Bundle, and the names and IDs of the ad source and its instance.
 * The constructor rejects null for every reference field except error. equals and hashCode both
 * use all eight fields and accept a null error. toString renders the object as JSON through a
 * GsonBuilder that has a Bundle type adapter factory registered.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.Objects;

public final class AdSourceResult {

    @SerializedName("Adapter")
    private final String adapterName;
    @SerializedName("Latency")
    private final long latency;
    @SerializedName("Error")
    private final AdSourceError error;
    @SerializedName("Credentials")
    private final Bundle credentials;

    @SerializedName("Ad Source Name")
    private final String adSourceName;

    @SerializedName("Ad Source ID")
    private final String adSourceId;

    @SerializedName("Ad Source Instance Name")
    private final String adSourceInstanceName;

    @SerializedName("Ad Source Instance ID")
    private final String adSourceInstanceId;

    public AdSourceResult(
            String adapter,
            long latency,
            AdSourceError error,
            Bundle credentials,
            String adSourceName,
            String adSourceId,
            String adSourceInstanceName,
            String adSourceInstanceId) {
        // requireNonNull throws NullPointerException during construction, so every getter except
        // getError returns a non-null value.
        this.adapterName = Objects.requireNonNull(adapter);
        this.latency = latency;
        // error is the only reference field that may be null, and equals and hashCode both handle
        // that case.
        this.error = error;
        this.credentials = Objects.requireNonNull(credentials);
        this.adSourceName = Objects.requireNonNull(adSourceName);
        this.adSourceId = Objects.requireNonNull(adSourceId);
        this.adSourceInstanceName = Objects.requireNonNull(adSourceInstanceName);
        this.adSourceInstanceId = Objects.requireNonNull(adSourceInstanceId);
    }

    /** Gets the latency of the ad source. */
    public final long getLatency() {
        return latency;
    }

    /** Gets the error of the ad source. */
    public final AdSourceError getError() {
        return error;
    }

    /** Gets the adapter name. */
    public final String getAdapterName() {
        return adapterName;
    }

    /** Gets the credentials bundle. */
    public final Bundle getCredentials() {
        return credentials;
    }

    /** Gets the adSourceName. */
    public final String getAdSourceName() {
        return adSourceName;
    }

    /** Gets the adSourceId. */
    public final String getAdSourceId() {
        return adSourceId;
    }

    /** Gets the adSourceInstanceName. */
    public final String getAdSourceInstanceName() {
        return adSourceInstanceName;
    }

    /** Gets the adSourceInstanceId. */
    public final String getAdSourceInstanceId() {
        return adSourceInstanceId;
    }

    /** Returns a string representation of this object. */
    @Override
    public final String toString() {
        // A new builder and Gson instance are created on each call. The registered factory is what
        // lets the credentials Bundle be written as JSON.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AndroidBundleTypeAdapterFactory());
        gsonBuilder.k = Objects.requireNonNull(yb1.e);
        gsonBuilder.g = true;
        return gsonBuilder.create().toJson(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not an AdSourceResult is unequal; a reference to this same object
        // returned true above.
        if (!(other instanceof AdSourceResult)) {
            return false;
        }
        AdSourceResult internalAdSourceResult = (AdSourceResult) other;
        // Intrinsics.areEqual compares null-safely. Fields are checked in declaration order, and
        // the first mismatch returns false.
        if (!Intrinsics.areEqual(adapterName, internalAdSourceResult.adapterName)) {
            return false;
        }
        if (latency != internalAdSourceResult.latency) {
            return false;
        }
        if (!Intrinsics.areEqual(error, internalAdSourceResult.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(credentials, internalAdSourceResult.credentials)) {
            return false;
        }
        if (!Intrinsics.areEqual(adSourceName, internalAdSourceResult.adSourceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(adSourceId, internalAdSourceResult.adSourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(adSourceInstanceName, internalAdSourceResult.adSourceInstanceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(adSourceInstanceId, internalAdSourceResult.adSourceInstanceId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in constructor order by multiplying by 31 and adding each field's
        // hash. A null error contributes 0, so with no error hashCode3 is simply hashCode2 * 31.
        int hashCode = adapterName.hashCode() * 31;
        int hashCode2 = LongHashing.accumulate(latency, hashCode, 31);
        AdSourceError sourceError = this.error;
        int hashCode3 = (hashCode2 + (sourceError == null ? 0 : sourceError.hashCode())) * 31;
        int hashCode4 = (this.credentials.hashCode() + hashCode3) * 31;
        int hashCode5 = StringHashing.accumulate(adSourceName, hashCode4);
        int hashCode6 = StringHashing.accumulate(adSourceId, hashCode5);
        int hashCode7 = StringHashing.accumulate(adSourceInstanceName, hashCode6);
        // The last field's hash is added without a further multiply by 31.
        return this.adSourceInstanceId.hashCode() + hashCode7;
    }
}
