package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one half of an item change animation: which is 0 for the old view, 1 for the new one. The
 * view is put back to rest and its holder leaves the running animations.
 */
public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    private final FadeItemAnimator animator;
    private final ItemChangeInfo info;
    private final ViewPropertyAnimator animation;
    private final View view;
    private final int which;

    public ChangeAnimationListener(FadeItemAnimator animator, ItemChangeInfo info, ViewPropertyAnimator animation, View view, int which) {
        this.animator = animator;
        this.info = info;
        this.animation = animation;
        this.view = view;
        this.which = which;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        animation.setListener(null);
        view.setAlpha(1.0F);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        animator.changeAnimations.remove(which == 0 ? info.oldHolder : info.newHolder);
    }
}
