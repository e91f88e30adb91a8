// A piece of the bundled Google ads SDK, written from its callers: the SDK's component: its loader (q3) and the providers of its graph; the stand-in SDK has no config, context or bindings, so those provide null.
package dramerex;

import unnamed.DependencyProvider;

public final class vf0 {
    public final DependencyProvider q3 = vh1.a(new cm1());
    public final vf0 c = this;
    public final DependencyProvider w0 = vh1.a(null);
    public final DependencyProvider h = vh1.a(null);
    public final DependencyProvider t = vh1.a(null);
    public final DependencyProvider c4 = vh1.a(null);
    public final DependencyProvider G = vh1.a(null);
    public final DependencyProvider d = vh1.a(null);
    public final DependencyProvider e0 = vh1.a(null);
    public final ol0 P0 = new ol0(null);
    public final ol0 u = new ol0(null);
    public final bf0 k1 = new bf0(null);
}
