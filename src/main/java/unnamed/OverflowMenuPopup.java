package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The overflow menu popup of an action bar, anchored at the overflow button.
 */
public class OverflowMenuPopup extends MenuPopupHelper {
    public View anchor;

    public OverflowMenuPopup(Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor);
        this.anchor = anchor;
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        this.anchor = anchor;
    }

    /**
     * Shows the popup at its anchor; with useOffsets the popup is moved by x and y.
     */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            show(x, y);
        } else {
            show();
        }
    }
}
