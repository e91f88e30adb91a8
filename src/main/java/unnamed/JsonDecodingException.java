package unnamed;

/**
 * Thrown when JSON input cannot be read (the message names the offset and shows the input).
 */
public class JsonDecodingException extends IllegalArgumentException {

    public JsonDecodingException(String message) {
        super(message);
    }
}
