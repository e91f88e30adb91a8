package unnamed;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * One list of a (possibly cascading) popup menu.
 */
public class MenuPopup extends ListPopupWindow {

    public MenuPopup(Context context) {
        super(context);
    }
}
