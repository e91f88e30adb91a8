// A piece of the bundled Google ads SDK, written from its callers: a factory of kind b over one provider; it makes nothing of its own, so get() hands on what a provides.
package dramerex;

import unnamed.DependencyProvider;

public final class kz implements DependencyProvider {
    public final DependencyProvider a;
    public final int b;

    public kz(DependencyProvider a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object get() {
        return a.get();
    }
}
