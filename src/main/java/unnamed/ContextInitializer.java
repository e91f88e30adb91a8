package unnamed;

import android.content.Context;

/**
 * Keeps the application context for code that runs before any component hands one over.
 */
public final class ContextInitializer {
    public static volatile Context appContext;

    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
