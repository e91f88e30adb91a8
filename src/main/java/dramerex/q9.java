package dramerex;

import java.util.ArrayList;

/**
 * The ad sessions of the process (b).
 */
public final class q9 {
    public static final q9 c = new q9();
    public final ArrayList b = new ArrayList();
}
