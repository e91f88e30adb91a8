// A piece of the bundled Google ads SDK, written from its callers: a config factory of kind d over two providers and a lazy dependency; it makes nothing of its own, so get() hands on what a provides.
package dramerex;

import unnamed.DependencyProvider;
import unnamed.LazyDependency;

public final class e63 implements DependencyProvider {
    public final DependencyProvider a;
    public final DependencyProvider b;
    public final LazyDependency c;
    public final int d;

    public e63(DependencyProvider a, DependencyProvider b, LazyDependency c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Object get() {
        return a.get();
    }
}
