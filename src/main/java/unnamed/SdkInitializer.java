package unnamed;

/**
 * Initializes the AppLovin SDK for the banner adapter.
 */
public final class SdkInitializer {
}
