package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One shown menu of a cascading menu.
 */
public final class IOperation {
    public final MenuBuilder menu;

    public IOperation(MenuBuilder menu) {
        this.menu = menu;
    }
}
