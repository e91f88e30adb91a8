/*
 * Passes its input to yads.wj0.a as a Map.Entry when mode is 0, and as a String for every other
 * mode.
 */
package unnamed;

import java.util.Map;

public final class EntryOrStringPredicate implements yads.i34 {
    public final int mode;

    public EntryOrStringPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean apply(Object input) {
        switch (mode) {
            case 0:
                return yads.wj0.a((Map.Entry) input);
            default:
                return yads.wj0.a((String) input);
        }
    }
}
