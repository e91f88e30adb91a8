package unnamed;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * The drop-down list of a PopupSpinner, shown at the spinner's drop-down offsets.
 */
public class PopupWindowImpl extends ListPopupWindow {

    public PopupWindowImpl(Context context) {
        super(context);
    }

    public void show(int horizontalOffset, int verticalOffset) {
        setHorizontalOffset(horizontalOffset);
        setVerticalOffset(verticalOffset);
        show();
    }
}
