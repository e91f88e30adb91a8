/*
 * Single-method callback interface that takes the View it acts on.
 */
package unnamed;

import android.view.View;

public interface ViewAction {
    void onViewAttached(View view);
}
