// A piece of the bundled Google ads SDK, written from its callers: helpers for the SDK's futures; DEFAULT_PROVIDER provides the executor that runs a task at once on the calling thread.
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

public final class FutureUtils {
    public static final SourceProvider DEFAULT_PROVIDER = new SourceProvider() {
        @Override
        public Object get() {
            return MoreExecutors.directExecutor();
        }
    };

    private FutureUtils() {
    }
}
