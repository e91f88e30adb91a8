/*
 * Reacts to tab selection in one of two ways, chosen by kind. Kind 0 sets a PagerView's current
 * item to the tab position. Any other kind scrolls the RecyclerView of a TabScrollMediator to the
 * adapter position stored for that tab. In that second mode, reselect and unselect do nothing
 * beyond a null check on the tab.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PageChangeListener implements ExtendedSupplier {
    /**
     * A PagerView when kind is 0, otherwise a TabScrollMediator; the cast in onSelected fails for
     * any other type.
     */
    public final Object target;
    public final int kind;

    public PageChangeListener(Object obj, int i) {
        this.target = obj;
        kind = i;
    }

    private void onDragStart(PageTab tab) {}

    private void onDragEnd(PageTab tab) {}

    @Override
    public final void onReselected(PageTab tab) {
        switch (this.kind) {
            case 0:
                break;
            default:
                tab.getClass();
                break;
        }
    }

    @Override
    public final void onUnselected(PageTab tab) {
        switch (this.kind) {
            case 0:
                break;
            default:
                tab.getClass();
                break;
        }
    }

    @Override
    public final void onSelected(PageTab tab) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ((PagerView) target).setCurrentItem(tab.position);
                return;
            default:
                tab.getClass();
                TabScrollMediator mediator = (TabScrollMediator) target;
                androidx.recyclerview.widget.s scroller = mediator.smoothScroller;
                ArrayList arrayList = mediator.itemPositions;
                RecyclerView recyclerView = mediator.recyclerView;
                if (mediator.scrollEnabled) {
                    int i2 = tab.position;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int i3 = -1;
                    // Without a PositionedAdapter the reference stays -1, so only tab 0 is close
                    // enough for a smooth scroll.
                    PositionedAdapter positionedAdapter = adapter instanceof PositionedAdapter ? (PositionedAdapter) adapter : null;
                    if (positionedAdapter != null) {
                        i3 = ((VideoColumnAdapter) positionedAdapter).initialPosition;
                    }
                    // Nearby tabs scroll smoothly: tab 5 with reference position 4 differs by 1,
                    // while tab 7 differs by 3 and jumps.
                    if (Math.abs(i2 - i3) <= 1) {
                        mediator.smoothScrolling = true;
                        // itemPositions maps a tab index to an adapter position, and a tab index
                        // past its end throws.
                        scroller.setTargetPosition(((Number) arrayList.get(i2)).intValue());
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.startSmoothScroll(scroller);
                        }
                    } else {
                        // Far jumps skip the smooth scroll and reposition directly
                        mediator.smoothScrolling = false;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {
                            // Mirrors LinearLayoutManager.scrollToPosition: it sets the pending
                            // position with offset 0 and invalidates any saved anchor, so restored
                            // state cannot override the position on the next layout.
                            linearLayoutManager.mPendingScrollPosition = ((Number) arrayList.get(i2)).intValue();
                            linearLayoutManager.mPendingScrollPositionOffset = 0;
                            LayoutSavedState savedState = linearLayoutManager.mPendingSavedState;
                            if (savedState != null) {
                                savedState.anchorPosition = -1;
                            }
                            linearLayoutManager.requestLayout();
                        }
                        // After a jump, later selections through this method skip scrolling for as
                        // long as this stays false.
                        mediator.scrollEnabled = false;
                    }
                }
                return;
        }
    }
}
