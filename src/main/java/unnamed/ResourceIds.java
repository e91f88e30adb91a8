/*
 * Static array of four styleable resource ids, kept in this order.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] styleable = {2130968638, 2130968974, 2130969076, 2130969798};
}
