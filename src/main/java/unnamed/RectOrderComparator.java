/*
 * Orders a3 items by the rectangles their f method fills in: top first, then left, bottom and
 * right, with both horizontal comparisons inverted when reverseHorizontal is set.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {

    /**
     * Scratch rectangles reused by every compare call; each call overwrites both before reading
     * them.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean reverseHorizontal;
    public final eb1 owner;

    public RectOrderComparator(boolean reverseHorizontal, eb1 callback) {
        this.reverseHorizontal = reverseHorizontal;
        owner = callback;
    }

    @Override
    public final int compare(Object pA, Object pB) {
        ((a3) pA).f(firstRect);
        ((a3) pB).f(secondRect);

        if (firstRect.top < secondRect.top) {
            return -1;
        } else if (firstRect.top > secondRect.top) {
            return 1;
        } else if (firstRect.left < secondRect.left) {
            // Example: with equal tops and lefts of 10 and 20, the result is -1 normally but 1
            // with reverseHorizontal, so the item further right sorts first.
            return reverseHorizontal ? 1 : -1;
        } else if (firstRect.left > secondRect.left) {
            return reverseHorizontal ? -1 : 1;
        } else if (firstRect.bottom < secondRect.bottom) {
            return -1;
        } else if (firstRect.bottom > secondRect.bottom) {
            return 1;
        } else if (firstRect.right < secondRect.right) {
            return reverseHorizontal ? 1 : -1;
        } else if (firstRect.right > secondRect.right) {
            return reverseHorizontal ? -1 : 1;
        } else {
            return 0;
        }
    }
}
