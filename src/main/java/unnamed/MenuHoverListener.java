package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Told when the pointer leaves a menu item (cancel what was pending) or enters one (schedule the
 * next submenu).
 */
public interface MenuHoverListener {
    void cancelPending(MenuBuilder menu, MenuItem item);

    void scheduleNext(MenuBuilder menu, MenuItemImpl item);
}
