/*
 * Enum switch map sized by EnumTypes.values(3). A NoSuchFieldError leaves entry 1 at zero.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
    public static final int[] switchMap = new int[EnumTypes.values(3).length];

    static {
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError object) {
        }
    }
}
