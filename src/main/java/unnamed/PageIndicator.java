/*
 * Draws a row or column of dot views that mark the current page. init reads sizes, drawables,
 * animators, orientation and gravity from XML attributes or from defaults. setIndicators then
 * resizes the child list to the dot count and snaps each dot to its selected or unselected look.
 * setIndicators uses the animators that init creates, so init must run first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.bizo.reverse.R;

public abstract class PageIndicator extends LinearLayout {
    public Animator animatorStart;
    public Animator defaultAnimator;
    public int dotHeight;
    public int dotWidth;
    public int margin;
    public Animator selectedAnimator;
    public int selectedDrawable;
    /**
     * The index last passed to setIndicators; it may lie outside the dots, and then no dot is
     * selected.
     */
    public int selectedPosition;
    public Animator unselectedAnimator;
    public int unselectedDrawable;

    public final void setIndicators(int i, int i2) {
        // Running animators are finished and stopped before their targets are reassigned below.
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }
        int childCount = getChildCount();
        // Surplus dots are removed from the end, so 5 children with a count of 3 removes children
        // 3 and 4.
        if (i < childCount) {
            removeViews(i, childCount - i);
        } else if (i > childCount) {
            int i3 = i - childCount;
            int orientation = getOrientation();
            for (int i4 = 0; i4 < i3; i4++) {
                View view = new View(getContext());
                LinearLayout.LayoutParams generateDefaultLayoutParams = generateDefaultLayoutParams();
                generateDefaultLayoutParams.width = dotWidth;
                generateDefaultLayoutParams.height = dotHeight;
                int i5 = margin;
                // Orientation 0 is horizontal, so the margin spaces dots sideways; otherwise it
                // goes above and below each dot.
                if (orientation == 0) {
                    generateDefaultLayoutParams.leftMargin = i5;
                    generateDefaultLayoutParams.rightMargin = i5;
                } else {
                    generateDefaultLayoutParams.topMargin = i5;
                    generateDefaultLayoutParams.bottomMargin = i5;
                }
                addView(view, generateDefaultLayoutParams);
            }
        }
        int i6 = 0;
        while (i6 < i) {
            View childAt = getChildAt(i6);
            if (i2 == i6) {
                childAt.setBackgroundResource(selectedDrawable);
                selectedAnimator.setTarget(childAt);
                // With zero duration, start followed by end jumps the dot straight to the
                // animator's end values, with no visible motion.
                selectedAnimator.start();
                selectedAnimator.end();
            } else {
                childAt.setBackgroundResource(unselectedDrawable);
                unselectedAnimator.setTarget(childAt);
                unselectedAnimator.start();
                unselectedAnimator.end();
            }
            i6++;
        }
        this.selectedPosition = i2;
    }

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public PageIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public PageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Without an AttributeSet, every value takes the same default the attribute reads use, and a
     * missing dimension stays -1 until it is replaced by 5dp below.
     */
    public final void init(final Context context, AttributeSet attributeSet) {
        int reverseAnimatorResId;
        Animator loadAnimator;
        Animator loadAnimator2;
        int marginPx;
        int orientation;
        int selectedResId;
        int unselectedResId;
        int widthPx = -1;
        int animatorResId = R.animator.scale_with_alpha;
        int heightPx;
        int gravity;
        if (attributeSet == null) {
            reverseAnimatorResId = 0;
            selectedResId = R.drawable.white_radius;
            unselectedResId = 0;
            orientation = 0;
            marginPx = -1;
            heightPx = -1;
            gravity = 17;
        } else {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, IndicatorAttrs.PAGE_INDICATOR);
            widthPx = obtainStyledAttributes.getDimensionPixelSize(8, -1);
            heightPx = obtainStyledAttributes.getDimensionPixelSize(5, -1);
            marginPx = obtainStyledAttributes.getDimensionPixelSize(6, -1);
            animatorResId = obtainStyledAttributes.getResourceId(0, R.animator.scale_with_alpha);
            reverseAnimatorResId = obtainStyledAttributes.getResourceId(1, 0);
            selectedResId = obtainStyledAttributes.getResourceId(2, R.drawable.white_radius);
            // An unset unselected drawable reuses the selected one, so both states look alike
            // unless their animators differ.
            unselectedResId = obtainStyledAttributes.getResourceId(3, selectedResId);
            orientation = obtainStyledAttributes.getInt(7, -1);
            gravity = obtainStyledAttributes.getInt(4, -1);
            obtainStyledAttributes.recycle();
        }
        // Default size of 5dp for unset dimensions
        int px3 = (int) (TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()) + 0.5f);
        // 5dp is rounded to the nearest pixel: density 2.0 gives 10.5, which the cast turns into
        // 10, and density 3.0 gives 15.
        if (widthPx < 0) {
            widthPx = px3;
        }
        this.dotWidth = widthPx;
        if (heightPx < 0) {
            heightPx = px3;
        }
        this.dotHeight = heightPx;
        // The margin also defaults to 5dp when unset, but an explicit 0 is kept.
        if (marginPx >= 0) {
            px3 = marginPx;
        }
        this.margin = px3;
        // Each field gets its own inflated Animator, so setting a target on one does not move
        // another.
        Animator loadAnimator3 = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        this.defaultAnimator = loadAnimator3;
        Animator loadAnimator4 = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        this.selectedAnimator = loadAnimator4;
        loadAnimator4.setDuration(0L);
        // Without a reverse animator, animatorStart and unselectedAnimator get the forward
        // animator with IndicatorInterpolator(0); otherwise they load the reverse resource.
        if (reverseAnimatorResId == 0) {
            loadAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            loadAnimator.setInterpolator(new IndicatorInterpolator(0));
        } else {
            loadAnimator = AnimatorInflater.loadAnimator(getContext(), reverseAnimatorResId);
        }
        this.animatorStart = loadAnimator;
        if (reverseAnimatorResId == 0) {
            loadAnimator2 = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            loadAnimator2.setInterpolator(new IndicatorInterpolator(0));
        } else {
            loadAnimator2 = AnimatorInflater.loadAnimator(getContext(), reverseAnimatorResId);
        }
        this.unselectedAnimator = loadAnimator2;
        loadAnimator2.setDuration(0L);
        // A zero selected id falls back to white_radius, while the unselected fallback uses the
        // raw selected id.
        this.selectedDrawable = selectedResId == 0 ? R.drawable.white_radius : selectedResId;
        this.unselectedDrawable = unselectedResId != 0 ? unselectedResId : selectedResId;
        // Only 1 selects vertical; the -1 attribute default and every other value give horizontal.
        setOrientation(orientation != 1 ? 0 : 1);
        // 17 is Gravity.CENTER, used when the gravity attribute is missing.
        int i12 = 17;
        if (gravity >= 0) {
            i12 = gravity;
        }
        setGravity(i12);
        // Layout previews show three dots with the middle one selected.
        if (isInEditMode()) {
            setIndicators(3, 1);
        }
    }
}
