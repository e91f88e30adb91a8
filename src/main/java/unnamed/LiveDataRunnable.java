package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataRunnable implements Runnable {
    public final InvalidationLiveData owner;
    public final int type;

    public LiveDataRunnable(InvalidationLiveData liveData, int type) {
        this.type = type;
        this.owner = liveData;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                boolean isActive = this.owner.activeCount > 0;
                if (this.owner.invalid.compareAndSet(false, true) && isActive) {
                    Executor executor = this.owner.inTransaction
                            ? this.owner.database.getTransactionExecutor()
                            : this.owner.database.getQueryExecutor();
                    executor.execute(this.owner.refreshRunnable);
                }
                return;
            }
            case 0: {
                AtomicBoolean invalidLocal = this.owner.invalid;
                AtomicBoolean computingLocal = this.owner.computing;
                if (this.owner.registered.compareAndSet(false, true)) {
                    InvalidationTracker tracker = this.owner.database.getInvalidationTracker();
                    MainThreadTask task = this.owner.tableObserver;
                    BaseTask observer = new TrackerTask(tracker, task);
                    String[] tables = tracker.resolveTables(observer.tables);
                    ArrayList<Integer> list = new ArrayList<>(tables.length);
                    for (String table : tables) {
                        LinkedHashMap tableMap = tracker.tableIds;
                        Locale locale = Locale.US;
                        String lowerTable = table.toLowerCase(locale);
                        Integer tableId = (Integer) tableMap.get(lowerTable);
                        if (tableId != null) {
                            list.add(tableId);
                        } else {
                            ArgumentChecks.reject("There is no table with name " + table);
                            return;
                        }
                    }
                    int[] tableIdArray = ListUtilsKt.toIntArray(list);
                    TaskWrapper newWrapper = new TaskWrapper(observer, tableIdArray, tables);
                    TaskWrapper existing;
                    synchronized (tracker.observers) {
                        existing = (TaskWrapper) tracker.observers.putIfAbsent(observer, newWrapper);
                    }
                    if (existing == null) {
                        TableCounter counter = tracker.tableCounter;
                        int[] ids = Arrays.copyOf(tableIdArray, tableIdArray.length);
                        boolean needSync;
                        synchronized (counter) {
                            needSync = false;
                            for (int id : ids) {
                                // the first observer of a table requires the triggers to be synced
                                if (((long[]) counter.counts)[id]++ == 0L) {
                                    counter.needsSync = true;
                                    needSync = true;
                                }
                            }
                        }
                        if (needSync && tracker.database.isOpen()) {
                            tracker.syncTriggers(((DatabaseOpenHelper) tracker.database.getOpenHelper()).getDatabase());
                        }
                    }
                }

                int computed;
                do {
                    if (computingLocal.compareAndSet(false, true)) {
                        Object value = null;
                        try {
                            computed = 0;
                            while (invalidLocal.compareAndSet(true, false)) {
                                try {
                                    value = this.owner.queryCallable.call();
                                    computed = 1;
                                } catch (Exception e) {
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            if (computed != 0) {
                                this.owner.postValue(value);
                            }
                        } finally {
                            computingLocal.set(false);
                        }
                    } else {
                        computed = 0;
                    }
                } while (computed != 0 && invalidLocal.get());
                return;
            }
        }
    }
}
