package unnamed;

import dramerex.vz0$d;

/**
 * Switch map over the ordinals of an ads SDK enum.
 */
public abstract class AdFormatSwitchMap6 {

    /**
     * Sized from the enum's values and indexed by ordinal. Entries left at 0 match no case.
     */
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    /**
     * Static initializer filling the switch map.
     */
    static {
        // Each entry is guarded on its own, so a missing enum constant leaves only its own slot at
        // 0.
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
