/*
 * Thin wrapper that passes showing state and dismissal straight to its MenuPopup.
 */
package unnamed;

import android.view.View;

/**
 * A single-level popup menu shown from an anchor view.
 */
public class DropdownMenu {

    public final MenuPopup popup;
    public View anchorView;

    public DropdownMenu(MenuPopup popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
        // The popup is anchored only here, so assigning anchorView later does not move the popup.
        popup.setAnchorView(anchorView);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
