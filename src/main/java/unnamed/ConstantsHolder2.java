/*
 * Abstract subclass of BaseConstants that adds one static int constant, NONE, set to 0.
 */
package unnamed;

public abstract class ConstantsHolder2
        extends BaseConstants {

    public static final int NONE;

    static {
        NONE = 0;
    }

}
