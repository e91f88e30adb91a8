/*
 * Passes a hotspot position on to the view's drawable hotspot update.
 */
package unnamed;

import android.view.View;

public abstract class ViewHotspots
{
    public static void setHotspot(final View view, final float x, final float y) {
        view.drawableHotspotChanged(x, y);
    }
}
