package unnamed;

/**
 * A piece of the measurement service that works on host's worker thread.
 */
public class MeasurementWorker {
    public final Object host;

    public MeasurementWorker(ExecutorHolder2 host) {
        this.host = host;
    }

    public void verifyWorkerThread() {
        ((ExecutorHolder2) host).runner.checkOnThread();
    }

    public void verifyInitialized() {
        ExecutorHolder2.ensureInitialized(((ExecutorHolder2) host).logger);
    }
}
