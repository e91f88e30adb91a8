// A piece of the bundled crash-reporting SDK, written from its callers: the current session and the writer of its keys.
package unnamed;

public final class SessionStore {
    public String sessionId;
    public KeyWriter writer;
}
