/*
 * Tries a list of data fetchers in order until one yields non-null data, acting as each one's
 * callback. loadData starts the fetcher at currentIndex with this object as its callback. A null
 * result or a failure moves to the next fetcher through fetchNext. After the last one, the
 * collected exceptions are reported together in one GlideException. The exception list is taken
 * from listPool in loadData and returned in cleanup; data class and data source come from the
 * first fetcher.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

public final class FallbackDataFetcher implements DataFetcher, DataCallback {
    public final ArrayList fetchers;
    public final ListPool listPool;
    public int currentIndex;
    public Priority priority;
    public DataCallback callback;
    public boolean cancelled;
    public List exceptions;

    public FallbackDataFetcher(final ArrayList fetchers, final ListPool listPool) {
        this.listPool = listPool;
        // An empty list is rejected: fail reports the message and the constructor then throws, so
        // index 0 names a real fetcher.
        boolean empty = fetchers.isEmpty();
        if (empty) {
            ArgumentChecks.fail("Must not be empty.");
            throw null;
        } else {
            this.fetchers = fetchers;
            this.currentIndex = 0;
        }
    }

    @Override
    public final Class getDataClass() {
        Class dataClazz = ((DataFetcher)this.fetchers.get(0)).getDataClass();
        return dataClazz;
    }

    @Override
    public final void cleanup() {
        // Gives the pooled exception list back before cleaning up every fetcher, not only the one
        // that produced data. Clearing the field keeps the same list from being released twice.
        int i = 0;
        List exceptions = this.exceptions;
        if (exceptions != null) {
            this.listPool.release(exceptions);
        }

        this.exceptions = null;
        ArrayList fetchers = this.fetchers;
        int size = fetchers.size();

        while (i < size) {
            Object fetcher = fetchers.get(i);
            i++;
            ((DataFetcher)fetcher).cleanup();
        }
    }

    @Override
    public final void onLoadFailed(final Exception e) {
        // exceptions is set in loadData, so a failure reported before loadData fails the null
        // check.
        List exceptions = this.exceptions;
        Assertions.checkNotNull(exceptions, "Argument must not be null");
        exceptions.add(e);
        this.fetchNext();
    }

    @Override
    public final void cancel() {
        // The flag stops fetchNext from starting more fetchers, and every fetcher is cancelled,
        // not only the current one.
        this.cancelled = true;
        ArrayList fetchers = this.fetchers;
        int size = fetchers.size();

        for (int i = 0; i < size; i++) {
            ((DataFetcher)fetchers.get(i)).cancel();
        }

    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        this.exceptions = (List)this.listPool.acquire();
        DataFetcher fetcher = (DataFetcher)this.fetchers.get(this.currentIndex);
        fetcher.loadData(priority, this);
        // A cancel that arrived while the child fetcher was starting is applied again, so that
        // child is cancelled too.
        if (this.cancelled) {
            this.cancel();
        }
    }

    @Override
    public final int getDataSource() {
        int dataSource = ((DataFetcher)this.fetchers.get(0)).getDataSource();
        return dataSource;
    }

    @Override
    public final void onDataReady(final Object data) {
        // Null data counts as a miss and falls through to the next fetcher instead of reaching the
        // caller.
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            this.fetchNext();
        }
    }

    public final void fetchNext() {
        if (this.cancelled) {
            return;
        }
        // With three fetchers, indices 0 and 1 advance. At index 2, which is size minus one,
        // nothing remains, and the failure is reported with a copy of the exception list, because
        // the list itself goes back to the pool in cleanup.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            this.loadData(this.priority, this.callback);
        } else {
            Assertions.assertNotNull(this.exceptions);
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
