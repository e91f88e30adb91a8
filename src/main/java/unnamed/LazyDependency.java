// A piece of the bundled Google ads SDK, written from its callers: a dependency of the SDK's graph that is made when first asked for (get()).
package unnamed;

public interface LazyDependency extends ValueProvider {
}
