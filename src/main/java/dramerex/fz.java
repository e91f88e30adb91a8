// A piece of the bundled Google ads SDK, written from its callers: a factory of kind c over the context source a and the provider b; it makes nothing of its own, so get() hands on what a provides.
package dramerex;

import unnamed.DependencyProvider;

public final class fz implements DependencyProvider {
    public final DependencyProvider a;
    public final DependencyProvider b;
    public final int c;

    public fz(DependencyProvider a, DependencyProvider b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object get() {
        return a.get();
    }
}
