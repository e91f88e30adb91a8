package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One level shown by a cascading menu popup: its menu.
 */
public final class MenuHolder {
    public final MenuBuilder menu;

    public MenuHolder(MenuBuilder menu) {
        this.menu = menu;
    }
}
