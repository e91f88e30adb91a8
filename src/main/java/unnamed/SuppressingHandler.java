package unnamed;

/**
 * How a closer deals with an exception thrown by close() while another is already on its way:
 * it is added to that one as suppressed. kind names the closer it serves.
 */
public final class SuppressingHandler {
    public final int kind;

    public SuppressingHandler(int kind) {
        this.kind = kind;
    }
}
