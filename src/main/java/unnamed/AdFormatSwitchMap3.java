/*
 * Builds a table, one slot per AdConfig.AdFormat2 constant, mapping slots 3, 4, 2, 5 and 6 to
 * switch cases 1 to 5; other slots stay 0, and each write swallows NoSuchFieldError, leaving that
 * slot 0.
 */
package unnamed;

import dramerex.AdConfig;

public abstract class AdFormatSwitchMap3 {
    public static final int[] $SwitchMap$dramerex$AdConfig$AdFormat2 = new int[AdConfig.AdFormat2.values().length];

    static {
        try {
            $SwitchMap$dramerex$AdConfig$AdFormat2[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$AdConfig$AdFormat2[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$AdConfig$AdFormat2[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$AdConfig$AdFormat2[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$AdConfig$AdFormat2[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
