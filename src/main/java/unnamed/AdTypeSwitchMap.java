/*
 * Builds a lookup table from positions of the enum vz0$d to small case numbers, sized to the
 * number of enum constants. Positions not assigned below stay 0.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class AdTypeSwitchMap {
    // Maps enum positions to switch case labels.
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    static {
        // Each store has its own try, so an error on one leaves the others in place.
        try {
            $SwitchMap$dramerex$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
