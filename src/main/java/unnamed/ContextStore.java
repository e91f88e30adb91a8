/*
 * Keeps one context, set at construction and never changed afterwards.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context.
 */
public final class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}
