package unnamed;

/**
 * Tells which message classes it can describe, and gives the description of one.
 */
public interface MessageInfoSource {
    boolean isSupported(Class cls);

    Object getMessageInfo(Class cls);
}
