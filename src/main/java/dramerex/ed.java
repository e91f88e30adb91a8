package dramerex;

import java.util.ArrayList;

/**
 * An obstruction view and the ids of the visible sessions it may cover.
 */
public final class ed {
    public final sx0 a;
    public final ArrayList b = new ArrayList();

    public ed(sx0 a, String sessionId) {
        this.a = a;
        this.b.add(sessionId);
    }
}
