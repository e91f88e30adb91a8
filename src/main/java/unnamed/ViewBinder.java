/*
 * Callback that binds a BindableItem onto the View it is given.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    public void bind(BindableItem item, View view);
}
