package unnamed;

import android.view.View;

/**
 * A banner asking for the storage permission that a task needs (request). Clicking it (handled by
 * ClickDispatcher kind 7) asks for the permission or opens the app's settings, at most once.
 */
public final class PermissionBanner {

    public final View container;
    public FlagBuilder request;
    public final boolean hideOnClick;
    /** Set once the banner was clicked and acted on. */
    public boolean handled;
    /** Set once the banner was taken off the screen. */
    public boolean detached;

    public PermissionBanner(View container, FlagBuilder request, boolean hideOnClick) {
        this.container = container;
        this.request = request;
        this.hideOnClick = hideOnClick;
        container.setOnClickListener(new ClickDispatcher(this, 7));
    }

    public void hide(View container) {
        container.setVisibility(View.GONE);
        detached = true;
    }
}
