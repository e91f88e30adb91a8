/*
 * Callback pair invoked with an activity when it becomes shown or hidden.
 */
package unnamed;

import android.app.Activity;

public interface ActivityVisibilityListener {
    void onShown(Activity activity);
    void onHidden(Activity activity);
}
