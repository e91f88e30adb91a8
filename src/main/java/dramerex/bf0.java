// A piece of the bundled Google ads SDK, written from its callers: the SDK component's source of bindings; holds the value it provides.
package dramerex;

import unnamed.DependencyProvider;

public final class bf0 implements DependencyProvider {
    public final Object a;

    public bf0(Object a) {
        this.a = a;
    }

    @Override
    public Object get() {
        return a;
    }
}
