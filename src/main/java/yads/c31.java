package yads;

import java.util.List;

/**
 * Checks a list setting: it must be present and hold no null entry.
 */
public final class c31 {
    private c31() {
    }

    public static boolean a(List list) {
        return list != null && !list.contains(null);
    }
}
