/*
 * LiveData fed by a query on a WorkDatabase_Impl. f adds this instance to a Set held in the
 * registry's payload, then runs the refresh task on an executor. g removes the instance from that
 * Set. The constructor sets up a table observer for the given table names, three flags, and two
 * LiveDataRunnable tasks that receive this instance.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvalidationLiveData extends LiveData {

    public final TokenCallback observerRegistry;
    public final androidx.work.impl.WorkDatabase_Impl database;
    public final java.util.concurrent.Callable queryCallable;
    public final boolean inTransaction;
    public final MainThreadTask tableObserver;
    public final java.util.concurrent.atomic.AtomicBoolean invalid;
    public final java.util.concurrent.atomic.AtomicBoolean computing;
    public final java.util.concurrent.atomic.AtomicBoolean registered;
    public final LiveDataRunnable refreshRunnable;
    public final LiveDataRunnable invalidationRunnable;

    @Override
    public final void f() {
        // Chooses the transaction executor when inTransaction is true, and the query executor
        // otherwise.
        final java.util.concurrent.Executor executor = this.inTransaction
                ? this.database.getTransactionExecutor()
                : this.database.getQueryExecutor();
        // getClass throws NullPointerException if the registry is null. The payload must be a Set
        // of these objects, or the cast fails when it is used.
        this.observerRegistry.getClass();
        Set<InvalidationLiveData> liveDataSet = (Set<InvalidationLiveData>) this.observerRegistry.payload;
        liveDataSet.add(this);
        // The refresh task is scheduled only after this instance has been added to the Set.
        executor.execute(this.refreshRunnable);
    }

    @Override
    public final void g() {
        TokenCallback observer = this.observerRegistry;
        observer.getClass();
        Set<InvalidationLiveData> staticSet = (Set<InvalidationLiveData>) observer.payload;
        staticSet.remove(this);
    }

    public InvalidationLiveData(WorkDatabase_Impl database, TokenCallback observer,
                            boolean inTransaction, Callable computeFunction, String[] tableNames) {
        super();
        this.database = database;
        this.observerRegistry = observer;
        this.inTransaction = inTransaction;
        this.queryCallable = computeFunction;
        this.tableObserver = new MainThreadTask(tableNames, this);
        // Starting flags: invalid is true, while computing and registered are false.
        this.invalid = new AtomicBoolean(true);
        this.computing = new AtomicBoolean(false);
        this.registered = new AtomicBoolean(false);
        // The int argument tells the two runnables apart: 0 for the refresh task and 1 for the
        // invalidation task.
        this.refreshRunnable = new LiveDataRunnable(this, 0);
        this.invalidationRunnable = new LiveDataRunnable(this, 1);
    }
}
