package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The action bar's menu state: the menu, the view showing it, the open overflow popup and the
 * pending task that opens it.
 */
public final class ActionMenuController {
    public MenuBuilder menu;
    public Object menuView;
    public OverflowMenuPopup overflowPopup;
    public Runnable pendingOpenRunnable;
}
