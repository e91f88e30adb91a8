/*
 * Holds a switch table sized from TextUtil.ordinals(4): slot 2 maps to 1, slot 1 to 2, and the
 * others stay 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] SWITCH_MAP = new int[TextUtil.ordinals(4).length];

    static {
        try {
            SWITCH_MAP[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
