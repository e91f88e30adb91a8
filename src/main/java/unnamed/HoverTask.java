package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Runs after the pointer has rested on a menu item: closes the menu shown after the hovered one
 * (next), then opens the item's submenu when the item has one.
 */
public final class HoverTask implements Runnable {
    public final ObjectHolder2 owner;
    public final IOperation next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;
    public final int kind;

    public HoverTask(ObjectHolder2 owner, IOperation next, MenuItemImpl item, MenuBuilder menu, int kind, boolean unused) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        CascadingMenu cascadingMenu = (CascadingMenu) owner.delegate;
        if (next != null) {
            cascadingMenu.shouldCloseImmediately = true;
            next.menu.close(false);
            cascadingMenu.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 keeps the menu open when the submenu opens.
            menu.performItemAction(item, 4);
        }
    }
}
