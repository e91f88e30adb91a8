/*
 * Abstract flags base whose default flag value is zero.
 */
package unnamed;

public abstract class ConstantsBase extends BaseFlags implements FlagsContract {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
