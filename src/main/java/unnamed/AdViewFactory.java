package unnamed;

/**
 * Makes the AppLovin banner views of the adapter.
 */
public final class AdViewFactory {
}
