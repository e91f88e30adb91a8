// A piece of the bundled Google ads SDK, written from its callers: the factory of an ad request; get() gives the request that a provides.
package dramerex;

import unnamed.DependencyProvider;

public final class md0 implements DependencyProvider {
    public final DependencyProvider a;

    public md0(DependencyProvider a) {
        this.a = a;
    }

    @Override
    public Object get() {
        return a.get();
    }
}
