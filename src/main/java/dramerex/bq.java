// A piece of the bundled Google ads SDK, written from its callers: the factory of an ad's load context (zx2) from the SDK's graph; g provides the ad format, k the request.
package dramerex;

import unnamed.DependencyProvider;

public final class bq implements DependencyProvider {
    public final DependencyProvider a;
    public final DependencyProvider b;
    public final DependencyProvider c;
    public final DependencyProvider d;
    public final DependencyProvider e;
    public final DependencyProvider f;
    public final DependencyProvider g;
    public final DependencyProvider h;
    public final DependencyProvider i;
    public final DependencyProvider j;
    public final DependencyProvider k;
    public final DependencyProvider l;
    public final DependencyProvider m;
    public final DependencyProvider n;
    public final int o;

    public bq(DependencyProvider a, DependencyProvider b, DependencyProvider c, DependencyProvider d, DependencyProvider e, DependencyProvider f, DependencyProvider g, DependencyProvider h, DependencyProvider i, DependencyProvider j, DependencyProvider k, DependencyProvider l, DependencyProvider m, DependencyProvider n, int o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @Override
    public Object get() {
        return new zx2((j53) g.get(), k.get());
    }
}
