package unnamed;

/**
 * A live stream source: its offset from the server's clock, and the manifest processing that uses
 * it.
 */
public abstract class StreamSource {
    /** The server time minus the device's elapsed realtime, in ms. */
    public long realtimeOffsetMs;

    public abstract void processManifest(boolean scheduleRefresh);
}
