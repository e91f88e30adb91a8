package unnamed;

import android.content.Context;

/**
 * A data source made for a context: local files and assets are read through the context, other
 * addresses through {@code upstream}.
 */
public final class ContextResult {
    public final Context context;
    public final Object upstream;

    public ContextResult(Context context, Object upstream) {
        this.context = context;
        this.upstream = upstream;
    }
}
