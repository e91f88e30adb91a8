/*
 * Sizes a TextView's compound drawables to the view's height once the view is measured. Registered
 * as a pre-draw listener, it waits for a nonzero height, then unregisters itself and sets each
 * drawable's bounds and the gap between the drawables and the text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the view is laid out, scales its compound drawables so their larger side is sizeFraction
 * of its height, with paddingFraction of the height between them and the text.
 */
public final class AlphaPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final float sizeFraction;
    public final TextView view;
    public final float paddingFraction;

    public AlphaPreDrawListener(float sizeFraction, TextView view, float paddingFraction) {
        this.sizeFraction = sizeFraction;
        this.view = view;
        this.paddingFraction = paddingFraction;
    }

    @Override
    public boolean onPreDraw() {
        int height = view.getHeight();
        // Not laid out yet: stay registered and let the draw go on, so a later pass retries.
        if (height <= 0) {
            return true;
        }
        // Removed first so the scaling runs only once.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int size = Math.round(height * sizeFraction);
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable == null) {
                continue;
            }
            int width = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (width <= 0 || intrinsicHeight <= 0) {
                drawable.setBounds(0, 0, size, size);
            } else if (width >= intrinsicHeight) {
                // The larger side becomes size and the aspect ratio is kept: height 100 and
                // fraction 0.5 give size 50, so a 40x20 drawable gets 50x25 bounds.
                drawable.setBounds(0, 0, size, Math.round(size * intrinsicHeight / (float) width));
            } else {
                drawable.setBounds(0, 0, Math.round(size * width / (float) intrinsicHeight), size);
            }
        }
        // Set again so the view picks up the new bounds; the array holds left, top, right and
        // bottom.
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        view.setCompoundDrawablePadding(Math.round(height * paddingFraction));
        return true;
    }
}
