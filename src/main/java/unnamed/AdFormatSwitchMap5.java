/*
 * Lookup table for switching on vz0$d constants. The array is sized to the constant count and
 * indexed by position, and it maps positions 3, 4, 2, 5, 6, 0 and 1 to case labels 1 through 7.
 * Each store sits in its own try, so a NoSuchFieldError skips only that entry, and any unset slot
 * stays 0.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class AdFormatSwitchMap5 {
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    static {
        try {
            $SwitchMap$dramerex$vz0$d[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
