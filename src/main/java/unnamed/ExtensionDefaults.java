package unnamed;

/**
 * The extension handler that message schemas share.
 */
public final class ExtensionDefaults {
    public static final ExtensionHandler extensions = new ExtensionHandler();

    private ExtensionDefaults() {
    }
}
