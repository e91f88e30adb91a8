package unnamed;

/**
 * A connection to the install referrer service made for packageName; reader is the measurement
 * worker that asked for it.
 */
public final class InstallReferrerConnection {
    public final MeasurementWorker reader;
    public final String packageName;

    public InstallReferrerConnection(MeasurementWorker reader, String packageName) {
        this.reader = reader;
        this.packageName = packageName;
    }
}
