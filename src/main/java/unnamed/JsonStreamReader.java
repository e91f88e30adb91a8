package unnamed;

/**
 * Reads JSON text; keeps the text and the position reached.
 */
public class JsonStreamReader {

    public final CharSequence source;

    /** The offset in source of the next character to read. */
    public int position;

    public JsonStreamReader(CharSequence source) {
        this.source = source;
    }

    /** Throws a JsonDecodingException at {@code offset}; a non-empty hint goes on its own line. */
    public void fail(int offset, String message, String hint) {
        String hintLine = hint.length() == 0 ? "" : "\n" + hint;
        throw PrefsHelper.createUnexpectedTokenException(offset, source, message + hintLine);
    }

    /**
     * fail with defaults for the arguments whose bit is set in {@code defaults}: 2 for the offset
     * (the current position), 4 for the hint (none).
     */
    public static void failWithDefaults(JsonStreamReader reader, String message, int offset, int defaults) {
        reader.fail((defaults & 2) != 0 ? reader.position : offset, message, "");
    }
}
