package unnamed;

import android.content.Context;
import android.net.Uri;

public final class StorageDirs {
    private StorageDirs() {
    }

    /** The file path of a file: or content: uri, or null (see DialogHandler.resolvePath). */
    public static String resolvePath(Context context, Uri uri) {
        return DialogHandler.resolvePath(context, uri);
    }

    /** Throws ClassCastException unless {@code function} takes {@code arity} arguments. */
    public static void checkFunctionArity(int arity, Object function) {
        boolean matches;
        if (arity == 2) {
            matches = function instanceof ContinuationFactory || function instanceof kotlin.jvm.functions.Function2;
        } else {
            matches = function instanceof kotlin.jvm.internal.FunctionBase && ((kotlin.jvm.internal.FunctionBase) function).getArity() == arity;
        }
        if (function != null && !matches) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of " + arity + " arguments");
        }
    }
}
