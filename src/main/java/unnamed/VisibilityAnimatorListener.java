/*
 * Animator listener that stores an int and writes it into its owner's selectedTab both when the
 * animation starts and again when it ends; other animator events keep the adapter's empty
 * defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final TabIndicator owner;
    public final int visibility;

    public VisibilityAnimatorListener(TabIndicator owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        owner.selectedTab = this.visibility;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.selectedTab = this.visibility;
    }
}
