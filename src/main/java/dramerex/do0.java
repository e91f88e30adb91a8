// A piece of the bundled Google ads SDK, written from its callers: asks its provider once, on first use, and hands back the same value after that.
package dramerex;

import unnamed.DependencyProvider;
import unnamed.LazyDependency;

public final class do0 implements DependencyProvider, LazyDependency {
    private final DependencyProvider provider;
    private boolean done;
    private Object instance;

    public do0(DependencyProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            instance = provider.get();
            done = true;
        }
        return instance;
    }
}
