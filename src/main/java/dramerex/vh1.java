// A piece of the bundled Google ads SDK, written from its callers: a provider of a value that already exists (null for an absent dependency).
package dramerex;

import unnamed.DependencyProvider;
import unnamed.LazyDependency;

public final class vh1 implements DependencyProvider, LazyDependency {
    public final Object value;

    private vh1(Object value) {
        this.value = value;
    }

    public static vh1 a(Object value) {
        return new vh1(value);
    }

    @Override
    public Object get() {
        return value;
    }
}
