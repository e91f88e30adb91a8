package unnamed;

/**
 * Where session work runs in the background.
 */
public final class DeferredDispatcher {
}
