/*
 * Accessibility delegate that presents a NestedScrollView to accessibility services as a plain
 * ScrollView. It reports scroll position and range on events and offers backward/up and
 * forward/down actions only when there is room to move that way. It performs a scroll action by
 * moving one viewport page, clamped to the scroll range.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends ViewAccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when getScrollRange is above 0; maxScrollY is that
        // same range.
        accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        // A disabled view, or one with no range, gets no scroll actions. Example: with range 500,
        // scrollY 0 offers only forward and down, and scrollY 500 offers only backward and up.
        if (nestedScrollView.isEnabled()) {
            int scrollRange = nestedScrollView.getScrollRange();
            if (scrollRange > 0) {
                info.info.setScrollable(true);
                if (nestedScrollView.getScrollY() > 0) {
                    info.addAction(NodeAction.SCROLL_BACKWARD);
                    info.addAction(NodeAction.SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    info.addAction(NodeAction.SCROLL_FORWARD);
                    info.addAction(NodeAction.SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (nestedScrollView.isEnabled()) {
            int viewportHeight = nestedScrollView.getHeight();
            Rect rect = new Rect();
            // When the view has no transform and is at least partly visible, the visible
            // rectangle's height replaces the full height as the page size.
            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                viewportHeight = rect.height();
            }
            // 4096 scrolls forward, 8192 scrolls backward
            if (action != 4096) {
                // A backward page is the page height minus top and bottom padding, clamped at 0.
                // Example: height 1000, paddings 20 and 30, scrollY 500 gives max(500 - 950, 0) =
                // 0, a move of -500.
                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                    int targetScrollY = Math.max(nestedScrollView.getScrollY() - ((viewportHeight - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()), 0);
                    if (targetScrollY != nestedScrollView.getScrollY()) {
                        // Both deltas are relative to the current position: x is brought back to 0
                        // and y to the target.
                        nestedScrollView.v(0 - nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                    // Already at the top, nothing moves and false is returned.
                    return false;
                }
                // Any action other than forward, backward, up or down is not handled here.
                if (action != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
            }
            // A forward page adds the same page size to scrollY, clamped to the scroll range.
            // Example: page 950, scrollY 300 and range 800 give min(1250, 800) = 800.
            int targetScrollY = Math.min(((viewportHeight - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()) + nestedScrollView.getScrollY(), nestedScrollView.getScrollRange());
            if (targetScrollY != nestedScrollView.getScrollY()) {
                nestedScrollView.v(0 - nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
                return true;
            }
        }
        return false;
    }
}
