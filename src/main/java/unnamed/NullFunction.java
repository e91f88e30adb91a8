/*
 * A shared three-argument Kotlin function that ignores its arguments and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NullFunction implements Function3 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
