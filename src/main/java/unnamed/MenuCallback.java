package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when a menu opens or closes.
 */
public interface MenuCallback {
    boolean onMenuOpened(MenuBuilder menu);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);
}
