package androidx.datastore.preferences.protobuf;

/**
 * Thrown when a message is built while required fields are still unset.
 */
public class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException() {
        super("Message was missing required fields.");
    }
}
