/*
 * Rejects a call whose argument list is too short or too long by throwing IllegalArgumentException
 * with the operation name and both counts.
 */
package unnamed;

import java.util.List;

/**
 * Checks of the script interpreter's call arguments.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void assertMinArgs(int min, String name, List arguments) {
        // Exactly min arguments passes; for example min 2 with 1 argument throws.
        if (arguments.size() < min) {
            throw new IllegalArgumentException(name + " operation requires at least " + min + " parameters found " + arguments.size());
        }
    }

    public static void assertMaxArgs(String name, int max, List arguments) {
        if (arguments.size() > max) {
            throw new IllegalArgumentException(name + " operation requires at most " + max + " parameters found " + arguments.size());
        }
    }
}
