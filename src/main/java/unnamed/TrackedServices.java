package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The services a session tracker waits for: the primary one, or all of them.
 */
public final class TrackedServices {
    public static String primaryServiceId = "";
    public static final List allServiceIds = new ArrayList();

    private TrackedServices() {
    }
}
