/*
 * Runs one of four jobs chosen by kind, with target cast to the type that kind expects: 0 trims
 * and maybe rebuilds a ConnectionHolder2, 1 runs a ThreadWorker's job, 2 wraps a ResponseSource's
 * payload in a ResponseResult, and any other kind fails on a ServiceStub. A kind paired with the
 * wrong target type throws ClassCastException in call.
 */
package unnamed;

import android.os.Binder;
import android.os.Process;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ServiceTask implements Callable {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 3, so call takes the default branch; request and name are not kept.
     */
    public ServiceTask(ServiceStub stub, CallRequest request, String name) {
        this.kind = 3;
        this.target = stub;
    }

    public ServiceTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                ConnectionHolder2 holder = (ConnectionHolder2) this.target;
                synchronized (holder) {
                    if (holder.writer != null) {
                        holder.trim();
                        if (holder.isRebuildRequired()) {
                            holder.rebuild();
                            // opCount restarts from 0 after each rebuild.
                            holder.opCount = 0;
                        }
                    }
                }
                return null;
            }
            case 1: {
                ThreadWorker worker = (ThreadWorker) this.target;
                worker.invoked.set(true);
                try {
                    Process.setThreadPriority(10);
                    worker.job.execute();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // The failure is flagged and rethrown, and the finally block still posts a
                    // null result.
                    worker.cancelled.set(true);
                    throw e;
                } finally {
                    worker.postResult(null);
                }
                return null;
            }
            case 2: {
                return new ResponseResult(((ResponseSource) this.target).payload);
            }
            default: {
                ServiceStub stub = (ServiceStub) this.target;
                stub.service.ensureReady();
                ServiceComponent component = stub.service.component;
                Checks2.checkInitialized(component);
                component.onUnexpectedCall();
                throw new IllegalStateException("Unexpected call on client side");
            }
        }
    }
}
