package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The action-mode part of an activity's action bar: the running action mode, its bar view (shown
 * in the decor or in a popup) and the fade of that view.
 */
public final class ActionBarState {
    public Window window;
    public ViewGroup subDecor;
    public androidx.appcompat.view.ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewAnimation fadeAnimation;

    /** Called once an action mode has ended: its popup, if any, is closed. */
    public void onActionModeFinished() {
        if (actionModePopup != null && actionModePopup.isShowing()) {
            actionModePopup.dismiss();
        }
    }
}
