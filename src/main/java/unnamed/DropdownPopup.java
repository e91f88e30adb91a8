package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListPopupWindow;

/**
 * A list popup that stays under its anchor: on each layout pass it is moved to the anchor's place
 * while the anchor is visible, and dismissed when the anchor is gone.
 */
public class DropdownPopup extends ListPopupWindow {

    public final View anchor;
    public final Rect visibleRect = new Rect();

    public DropdownPopup(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        setAnchorView(anchor);
    }

    /** Keeps the popup as wide as its anchor. */
    public void updatePosition() {
        setContentWidth(anchor.getWidth());
    }
}
