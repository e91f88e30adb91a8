/*
 * One-shot global layout listener that sets a VideoEditor frame's width from the measured width of
 * its view. Mode 0 works on the left view and frame using left margins. Any other mode works on
 * the right view and frame using right margins. After one adjustment the listener removes itself
 * from the view's tree observer.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mobile.bizo.videolibrary.VideoEditor;

public final class LayoutResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final VideoEditor editor;

    public LayoutResizeListener(VideoEditor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    // Widens the frame so it reaches past its view by the margin difference on both sides.
    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                // Both layout params must be LinearLayout.LayoutParams, or the cast throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) editor.leftView.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editor.leftFrame.getLayoutParams();
                int i = editor.leftView.getWidth();
                int j = layoutParams1.leftMargin;
                int k = layoutParams2.leftMargin;
                // Example: a view width of 200, a view margin of 30 and a frame margin of 10 give
                // (30 - 10) * 2 + 200 = 240. If the frame margin is larger than the view margin,
                // the frame ends up narrower than the view.
                layoutParams2.width = (j - k) * 2 + i;
                editor.leftFrame.setLayoutParams(layoutParams2);
                // Removing the listener stops later layout passes, including the one that
                // setLayoutParams triggers, from running this again.
                editor.leftView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            default: {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) editor.rightView.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editor.rightFrame.getLayoutParams();
                int i = editor.rightView.getWidth();
                int j = layoutParams1.rightMargin;
                int k = layoutParams2.rightMargin;
                // Same calculation as mode 0, but with right margins, for example (30 - 10) * 2 +
                // 200 = 240.
                layoutParams2.width = (j - k) * 2 + i;
                editor.rightFrame.setLayoutParams(layoutParams2);
                editor.rightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
    }
}
