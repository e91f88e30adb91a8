// A piece of the bundled Google ads SDK, written from its callers: a provider in the SDK's dependency graph (get() gives the dependency).
package unnamed;

public interface DependencyProvider extends ValueProvider {
}
