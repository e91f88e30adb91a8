package unnamed;

import dramerex.vz0$d;

/**
 * Switch map over the ordinals of an ads SDK enum.
 */
public abstract class AdFormatSwitchMap22 {

    /**
     * Indexed by the enum's ordinals. A 0 entry matches no case.
     */
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    /**
     * Static initializer filling the switch map.
     */
    static {
        // A separate guard per entry means an absent constant only leaves its own slot at 0.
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
