package unnamed;

/**
 * The status line of an HTTP response: the code and its message.
 */
public final class StatusLine {
    public final int code;
    public final String message;

    public StatusLine(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
