package unnamed;

/**
 * Makes the key that ad responses are encrypted with.
 */
public interface EncryptionKeyProvider {

    /** Which kind of key this provider makes. */
    Object getEncryptionKeyType();

    /** Suspending: returns the result holding the key, or SuspensionMarker.COROUTINE_SUSPENDED. */
    Object generateKey(CompletionContinuation continuation);
}
