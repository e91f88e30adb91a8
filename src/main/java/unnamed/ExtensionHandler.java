package unnamed;

/**
 * Handles the extension fields of proto2 messages for their schemas.
 */
public final class ExtensionHandler {
}
