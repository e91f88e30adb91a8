package unnamed;

/**
 * Thrown when a value cannot be written as JSON.
 */
public class JsonEncodingException extends IllegalArgumentException {

    public JsonEncodingException(String message) {
        super(message);
    }
}
