package unnamed;

/**
 * The key class of envelope encryption with a key held in a remote key management service.
 */
public final class EnvelopeKeyFormat {
}
