/*
 * Holds a context together with a primary and a secondary source, fixed at construction, so the
 * three can be passed on as one value.
 */
package unnamed;

import android.content.Context;

/**
 * A context with its two sources.
 */
public final class ContextBundle {
    public final Context context;
    public final PrimarySource primary;
    public final SecondarySource secondary;

    public ContextBundle(Context context, PrimarySource primary, SecondarySource secondary) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }
}
