package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A message view laid over a screen's content. It is shown by attaching its view to a parent and
 * hidden by removing it, with a short fade when animated.
 */
public class PopupMessage {
    private static final long FADE_MILLIS = 200L;

    public final View view;
    public boolean isShowing;
    public boolean isDismissing;
    public boolean animateShow = true;
    public boolean animateHide = true;

    public PopupMessage(View view) {
        this.view = view;
    }

    /**
     * Layout params for the message in parent: full width, at the top when atTop is set,
     * otherwise at the bottom, with a 16dp margin.
     */
    public ViewGroup.MarginLayoutParams createLayoutParams(Context context, ViewGroup parent, boolean atTop) {
        int margin = Math.round(16 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, atTop ? Gravity.TOP : Gravity.BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Places the message right below anchor; with no anchor the params stay as they are.
     */
    public void updateLayout(View anchor, ViewGroup.MarginLayoutParams params) {
        if (anchor != null) {
            params.topMargin = anchor.getBottom();
        }
    }

    /**
     * Adds the message to parent with params; anchor only positions it (see updateLayout).
     */
    public void attachTo(View anchor, ViewGroup.MarginLayoutParams params, ViewGroup parent) {
        updateLayout(anchor, params);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setAlpha(animateShow ? 0f : 1f);
        parent.addView(view, params);
        isShowing = true;
        isDismissing = false;
        if (animateShow) {
            view.animate().alpha(1f).setDuration(FADE_MILLIS).start();
        }
    }

    public void hide(boolean animate) {
        if (!isShowing || isDismissing) {
            return;
        }
        isDismissing = true;
        if (animate) {
            view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(this::detach).start();
        } else {
            detach();
        }
    }

    private void detach() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        isShowing = false;
        isDismissing = false;
    }
}
