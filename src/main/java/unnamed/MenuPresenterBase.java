package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Presents a menu and reports its opening and closing to the callback.
 */
public class MenuPresenterBase {
    public MenuBuilder menu;
    public MenuCallback callback;
}
