/*
 * Forwards both data-set change and invalidation notifications to the same adapter callback, so
 * the two events are handled identically.
 */
package unnamed;

import android.database.DataSetObserver;

public final class AdapterDataObserver extends DataSetObserver {
    public final DataSetAdapter adapter;

    public AdapterDataObserver(DataSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        this.adapter.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.adapter.dataSetChanged();
    }
}
