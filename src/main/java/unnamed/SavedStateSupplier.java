/*
 * Supplies a Bundle from source in one of four ways chosen by kind. source must be of the type
 * that kind casts to, or a ClassCastException follows.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class SavedStateSupplier implements StateBundleProvider {

    public final int kind;
    public final Object source;

    public SavedStateSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle getExtras() {
        switch (this.kind) {
            case 0: {
                return ComponentActivity.e((ComponentActivity) this.source);
            }
            case 1: {
                FragmentActivity activity = (FragmentActivity) this.source;
                int i = FragmentActivity.i;
                // Loops until FragmentActivity.f returns false for the fragment manager, then
                // sends ON_STOP to activity.e and returns an empty Bundle.
                while (FragmentActivity.f(((FragmentHostHolder) activity.d.c).fragmentManager)) {
                }
                activity.e.c(EventType.ON_STOP);
                return new Bundle();
            }
            case 2: {
                return ((FragmentRegistry) this.source).saveAllState();
            }
            default: {
                // Kind 3 and any unknown kind delegate to SavedStateHolder.saveState.
                return SavedStateHolder.saveState((SavedStateHolder) this.source);
            }
        }
    }
}
