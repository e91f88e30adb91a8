package dramerex;

import java.util.HashMap;

/**
 * An enum of the ads SDK read from its number (see unnamed.PrefsHelper.enumFromValue): c maps each
 * number to its constant. No constants are known to this app, so every number is invalid.
 */
public final class e2 {
    public static final HashMap<Integer, e2> c = new HashMap<Integer, e2>();

    private e2() {
    }
}
