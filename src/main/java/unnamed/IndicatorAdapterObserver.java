/*
 * Keeps a CircleIndicator2 in step with its RecyclerView's adapter. Every adapter change
 * notification funnels into onChanged, which compares the item count with the indicator's child
 * view count. When they differ, it recomputes the snapped position and passes the count and
 * position to the indicator.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;

public final class IndicatorAdapterObserver extends RecyclerViewObserver {
    public final CircleIndicator2 indicator;

    public IndicatorAdapterObserver(CircleIndicator2 indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onChanged() {
        int i;
        int i2;
        CircleIndicator2 indicator = this.indicator;
        RecyclerView recyclerView = indicator.l;
        // With no RecyclerView attached to the indicator there is nothing to count, so the update
        // is skipped.
        if (recyclerView == null) {
            return;
        }
        androidx.recyclerview.widget.k adapter = recyclerView.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // A missing adapter counts as zero items; an unchanged count needs no rebuild.
        if (itemCount == indicator.getChildCount()) {
            return;
        }
        // While the stored index is below the new count, it is replaced by the snapped item's
        // position; otherwise it is cleared to -1, so removing items never leaves it past the end.
        // A missing layout manager or snapped view also gives -1.
        if (indicator.k < itemCount) {
            androidx.recyclerview.widget.m layoutManager = indicator.l.getLayoutManager();
            View snapView;
            int position;
            if (layoutManager != null && (snapView = indicator.m.findSnapView(layoutManager)) != null) {
                position = layoutManager.getPosition(snapView);
            } else {
                position = -1;
            }
            indicator.k = position;
        } else {
            indicator.k = -1;
        }
        androidx.recyclerview.widget.k adapter2 = indicator.l.getAdapter();
        if (adapter2 != null) {
            i = adapter2.getItemCount();
        } else {
            i = 0;
        }
        i2 = -1;
        androidx.recyclerview.widget.m layoutManager2 = indicator.l.getLayoutManager();
        if (layoutManager2 != null) {
            View snapView2 = indicator.m.findSnapView(layoutManager2);
            if (snapView2 != null) {
                i2 = layoutManager2.getPosition(snapView2);
            }
        }
        indicator.a(i, i2);
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        super.onItemRangeChanged(i, i2, obj);
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        onChanged();
    }
}
