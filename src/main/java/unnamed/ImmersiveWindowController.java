/*
 * Switches the navigation bar styling of a window on or off.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersiveWindowController extends WindowController {
    public ImmersiveWindowController(Window window, WindowCallback callback) {
        super(window, callback);
    }

    @Override
    public final void setImmersive(boolean immersive) {
        if (immersive) {
            // Translucent navigation is cleared and bar backgrounds are drawn by the window, so
            // that SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR can take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            addUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            // Turning off removes only the UI flag; the window flags set by the other branch stay
            // in place.
            removeUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
