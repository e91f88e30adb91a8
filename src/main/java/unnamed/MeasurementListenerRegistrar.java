/*
 * Holds a host logger, a listener and a mode, and on each toggleListener call either registers
 * (mode 0) or unregisters (any other mode) that listener with the host's current event hub.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementListenerRegistrar extends MeasurementListenerBase {

    public final AnalyticsLogger host;
    public final MeasurementListener listener;
    public final int mode;

    public MeasurementListenerRegistrar(AnalyticsLogger host, MeasurementListener listener, int mode) {
        super(host, true);
        this.mode = mode;
        // Both branches store the same fields; a null host fails with NullPointerException before
        // the host field is set.
        switch (mode) {
            case 1:
                this.listener = listener;
                Objects.requireNonNull(host);
                this.host = host;
                break;
            default:
                this.listener = listener;
                Objects.requireNonNull(host);
                this.host = host;
                break;
        }
    }

    // Mode 0 registers the listener, any other mode unregisters it.
    @Override
    public final void toggleListener() {
        switch (mode) {
            case 0:
                // The hub is read from the host at each call rather than captured when
                // constructing, so it must be present by the time the toggle runs.
                MeasurementEventHub eventHub = this.host.eventHub;
                SdkUtils2.checkNotNull(eventHub);
                eventHub.registerOnMeasurementEventListener(this.listener);
                break;
            default:
                MeasurementEventHub eventHub2 = this.host.eventHub;
                SdkUtils2.checkNotNull(eventHub2);
                eventHub2.unregisterOnMeasurementEventListener(this.listener);
                break;
        }
    }
}
