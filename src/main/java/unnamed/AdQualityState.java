/*
 * Mutable holder with public fields for device and advertising identifiers, the identifier type, a
 * report URL, status flags, error strings and a cache. Callers read and write the fields directly.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class AdQualityState {
    public String deviceId = "";
    public String advertisingId = "";
    public ISAdQualityDeviceIdType deviceIdType;
    public String reportUrl = StringFog.decrypt("", "");
    public boolean reportingEnabled = true;
    public String errorMessage = "";
    public boolean initialized = false;
    /**
     * ConcurrentHashMap lets threads put and get entries without an outside lock.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public boolean ready = false;
    public String lastError = "";
}
