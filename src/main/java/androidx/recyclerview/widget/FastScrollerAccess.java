package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

/**
 * Reaches the fade state of RecyclerView's FastScroller, which is package-private: the show/hide
 * animator and the animation state (0 out, 1 fading in, 2 in, 3 fading out). The scroller is
 * passed as Object because code outside this package can't name its class.
 */
public final class FastScrollerAccess {
    private FastScrollerAccess() {
    }

    public static ValueAnimator showHideAnimator(Object scroller) {
        return ((FastScroller) scroller).mShowHideAnimator;
    }

    public static int animationState(Object scroller) {
        return ((FastScroller) scroller).mAnimationState;
    }

    public static void setAnimationState(Object scroller, int state) {
        ((FastScroller) scroller).mAnimationState = state;
    }
}
