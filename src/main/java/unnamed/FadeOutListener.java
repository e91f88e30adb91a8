package unnamed;

import android.view.View;

/**
 * Ends the fade-out of an action mode's bar (kind 2, owner an ExecutorHolder whose second is the
 * ActionBarState): the bar is hidden and the finished fade is dropped.
 */
public final class FadeOutListener {
    public final ExecutorHolder owner;
    public final int kind;

    public FadeOutListener(ExecutorHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onAnimationEnd(View view) {
        ActionBarState state = (ActionBarState) owner.second;
        if (state.actionModeView != null) {
            state.actionModeView.setVisibility(View.GONE);
        }
        ViewAnimation fade = state.fadeAnimation;
        if (fade != null) {
            fade.setListener(null);
        }
        state.fadeAnimation = null;
        ViewInsets.requestApplyInsets(state.subDecor);
    }
}
