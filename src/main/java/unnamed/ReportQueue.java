package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports waiting for upload, the dispatcher that handles uploaded ones and the listeners told
 * about refusals. sending is set while an upload is in flight.
 */
public final class ReportQueue {
    public final ArrayList<PendingReport> pending = new ArrayList<>();
    public final CopyOnWriteArrayList<ReportListener> listeners = new CopyOnWriteArrayList<>();
    public final ReportDispatcher dispatcher;
    public boolean sending;

    public ReportQueue(ReportDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
