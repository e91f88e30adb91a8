package unnamed;

import java.util.ArrayList;

/**
 * The ad sessions of the process.
 */
public final class AdSessionRegistry {
    public static final AdSessionRegistry instance = new AdSessionRegistry();
    public final ArrayList sessions = new ArrayList();

    /** The session with this id, or null. */
    public AdSession find(String sessionId) {
        for (Object session : sessions) {
            if (((AdSession) session).sessionId.equals(sessionId)) {
                return (AdSession) session;
            }
        }
        return null;
    }
}
