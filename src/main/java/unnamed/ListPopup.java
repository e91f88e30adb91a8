package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A cascading popup menu: the open levels (MenuEntry) shown from an anchor view, first level
 * first.
 */
public class ListPopup {

    public final ArrayList<MenuEntry> items = new ArrayList<MenuEntry>();
    public View anchorView;

    public boolean isShowing() {
        return !items.isEmpty() && items.get(0).popup.isShowing();
    }

    /** Closes every open level, the deepest first. */
    public void dismiss() {
        for (int i = items.size() - 1; i >= 0; i--) {
            MenuPopup popup = items.get(i).popup;
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        items.clear();
    }
}
