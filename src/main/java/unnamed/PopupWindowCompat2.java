/*
 * Static helpers that pass epicenter bounds and the screen-clipping flag straight to the given
 * PopupWindow's own setters, adding no checks of their own.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat2 {
  public static void setEpicenterBounds(PopupWindow popupWindow, Rect rect) {
    popupWindow.setEpicenterBounds(rect);
  }
  
  public static void setClippedToScreen(PopupWindow popupWindow, boolean clipped) {
    popupWindow.setIsClippedToScreen(clipped);
  }
}
