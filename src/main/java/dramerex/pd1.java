// A piece of the bundled Google ads SDK, written from its callers: the factory of an ad loader's settings (config, format, request, shared parts, flag, two providers, an absent one); it makes nothing of its own, so get() hands on the config that a provides.
package dramerex;

import unnamed.DependencyProvider;

public final class pd1 implements DependencyProvider {
    public final DependencyProvider a;
    public final DependencyProvider b;
    public final DependencyProvider c;
    public final DependencyProvider d;
    public final DependencyProvider e;
    public final DependencyProvider f;
    public final DependencyProvider g;
    public final DependencyProvider h;

    public pd1(DependencyProvider a, DependencyProvider b, DependencyProvider c, DependencyProvider d, DependencyProvider e, DependencyProvider f, DependencyProvider g, DependencyProvider h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public Object get() {
        return a.get();
    }
}
