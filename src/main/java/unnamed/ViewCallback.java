/*
 * Abstract callback with one hook that receives the View when it is attached and a no-argument
 * hook for detachment.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallback {
    public abstract void onViewAttached(View view);

    public abstract void onViewDetached();
}
