// A piece of the bundled Google ads SDK, written from its callers: a provider of a source the SDK's graph runs its work on.
package unnamed;

public interface SourceProvider extends DependencyProvider {
}
