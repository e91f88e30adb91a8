/*
 * Static helpers that read and set a PopupWindow's anchor-overlap flag and window layout type.
 * Each one passes its arguments straight to the matching PopupWindow method and returns that
 * method's result.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class gr2 {
   public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
      popupWindow.setOverlapAnchor(overlapAnchor);
   }

   public static boolean getOverlapAnchor(PopupWindow popupWindow) {
      return popupWindow.getOverlapAnchor();
   }

   public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
      popupWindow.setWindowLayoutType(layoutType);
   }

   public static int getWindowLayoutType(PopupWindow popupWindow) {
      return popupWindow.getWindowLayoutType();
   }
}
