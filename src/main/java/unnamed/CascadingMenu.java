package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A menu whose submenus open beside it: the menus shown (IOperation entries, outermost first) and
 * the handler their hover tasks are posted on.
 */
public final class CascadingMenu {
    public final Handler handler;
    public final ArrayList shownMenus = new ArrayList();
    public boolean shouldCloseImmediately;

    public CascadingMenu(Handler handler) {
        this.handler = handler;
    }
}
