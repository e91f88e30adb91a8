// A piece of the bundled Google ads SDK, written from its callers: a source of the SDK's component (its config, its context); holds the value it provides.
package dramerex;

import unnamed.DependencyProvider;

public final class ol0 implements DependencyProvider {
    public final Object a;

    public ol0(Object a) {
        this.a = a;
    }

    @Override
    public Object get() {
        return a;
    }
}
